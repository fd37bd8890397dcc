/*
 * Shows a grid of promoted apps, reordered so that apps of the requested type come first. onCreate
 * reads the launch extras, then loads the saved app list, or the default list if the saved one is
 * missing or empty. If both are empty it calls onBackPressed and skips the grid. Otherwise it
 * builds the adapter over the output of filterApps. Both rate buttons open the store page of this
 * package.
 */
package com.app.bubble.level;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.abox.bubble.level.R;
import com.google.android.gms.ads.AdView;
import com.ssa.lib.AppListStore;
import com.ssa.lib.DebugLog;
import com.ssa.lib.Market;
import com.ssa.lib.adapter.AppGridAdapter;
import com.ssa.lib.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class BubbleFree_Activity extends Activity{

	public static String EXTRA_EXIT_ON_BACK = "exitOnBack";
	public static String EXTRA_SHOW_ADMOB = "showAdmob";
	public static String EXTRA_SHOW_STARAPP_ADS = "showStarappAds";
	public static String EXTRA_APP_TYPE = "BK_APPType";
	int exitOnBack;
	int showAdmob;
	int showStarappAds;
	String appType = "-1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			Intent reIntent = getIntent();
			// Absent int extras read as 0.
			exitOnBack = reIntent.getIntExtra(EXTRA_EXIT_ON_BACK,0);
			showAdmob = reIntent.getIntExtra(EXTRA_SHOW_ADMOB,0);
			showStarappAds = reIntent.getIntExtra(EXTRA_SHOW_STARAPP_ADS,0);
			// Absent string extras give null; a launch without EXTRA_APP_TYPE leaves appType null,
			// and filterApps then keeps the list order.
			appType = reIntent.getStringExtra(EXTRA_APP_TYPE);
		}catch (Exception e) {
			System.out.println(e);
		}
		setContentView(R.layout.activity_ads_1_);
		context = this;
		// Initial list apps
		apps=AppListStore.loadSaved(context);
		if(apps==null||apps.size()==  0)
			apps=AppListStore.loadDefault(context);
		if(apps==null||apps.size()==0)
		{
			// onCreate keeps running after this call, so the rate buttons below still get their
			// listeners.
			onBackPressed();
		}
		else
		{
			filteredApps = filterApps(apps, appType);
			
			adapter=new AppGridAdapter(context, filteredApps);
			((GridView)findViewById(R.id.grid)).setAdapter(adapter);
		}
		findViewById(R.id.nav_freeapp_rate_l).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				Market.openApp(getApplicationContext(), getPackageName());
			}
		});
		findViewById(R.id.nav_freeapp_rate_r).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Market.openApp(getApplicationContext(), getPackageName());
			}
		});
	}
	
	
	// Apps of the given type come first, then the rest; "-1" keeps the original order
	public static List<AppItem> filterApps(List<AppItem> lstApps, String pType)
	{
		// Returns a new list and leaves the input as it is. With a null type the "-1" test fails
		// and equalsIgnoreCase(null) is false for every item, so all go to tempLast in order.
		// Example: item types [1,0,1,0] with type "0" give items 2 and 4, then 1 and 3, each group
		// in its original order.
		List<AppItem> lst = new ArrayList<AppItem>();
		if(pType!=null && pType.equalsIgnoreCase("-1")){
			for (int i = 0; i < lstApps.size(); i++) {
				lst.add(lstApps.get(i));
			}
		}
		else
		{
			List<AppItem> tempLast = new ArrayList<AppItem>();
			for (int i = 0; i < lstApps.size(); i++) {
				if(lstApps.get(i).type.equalsIgnoreCase(pType)){
					lst.add(lstApps.get(i));
				}
				else{
					tempLast.add(lstApps.get(i));
				}
			}
			lst.addAll(tempLast);
		}
		
		return lst;
	}

	// List data
	private static List<AppItem> apps;
	private static List<AppItem> filteredApps;
	AppGridAdapter adapter;
	Context context;
	
	AdView adHelper;

	@Override
	protected void onDestroy() {
		// Errors from destroy are only logged, so super.onDestroy still runs.
		try {
			if (adHelper != null) {
				adHelper.destroy();
			}
		} catch (Exception e) {
			DebugLog.log("", e.toString());
		}
		super.onDestroy();
	}
	
}
