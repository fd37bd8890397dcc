/*
 * Full-screen promotion for a single app described by the PACKAGE, IMAGE, TYPE and DEVELOPER
 * intent extras. Type 0 gets app wording and any other type gets game wording. Each of three
 * clicks, on close, confirm and the image, adds the package to a comma-joined ignore list kept in
 * Prefs under KEY_IGNORED_APPS, then goes back. Confirm and the image then open that package's
 * store page. The promo image is fetched with AQuery.
 */
package com.app.bubble.level;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.abox.bubble.level.R;
import com.androidquery.AQuery;
import com.ssa.lib.Constants;
import com.ssa.lib.DebugLog;
import com.ssa.lib.Market;
import com.ssa.lib.Prefs;
import com.ssa.lib.model.AdApp;

public class InterActivity extends Activity {
	TextView addictiveText;
	TextView titleText;
	TextView developerText;
	AdApp appInfo;
	String ignoredPackages;
	Prefs adManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads_inter);
		addictiveText = (TextView) findViewById(R.id.textViewadictive);
		titleText = (TextView) findViewById(R.id.textViewTitle);
		developerText = (TextView) findViewById(R.id.textViewDeveloper);
		Intent intent = getIntent();
		if (intent != null) {
			appInfo = new AdApp();
			appInfo.packageName = intent.getStringExtra("PACKAGE");
			appInfo.image = intent.getStringExtra("IMAGE");
			// A missing TYPE reads as 0, which gives the app wording.
			appInfo.type = intent.getIntExtra("TYPE", 0);
			appInfo.developer = intent.getStringExtra("DEVELOPER");

			if (appInfo.type == 0) {
				addictiveText.setText("The New Addictive App!");
				titleText.setText("APP OF THE DAY");
			} else {
				titleText.setText("GAME OF THE DAY");
				addictiveText.setText("The New Addictive Game!");
			}
			// Without DEVELOPER the line falls back to a fixed wording.
			if (appInfo.developer == null) {
				developerText.setText("FROM THE DEVELOPER OF GAME");
			} else {
				developerText.setText("FROM THE DEVELOPER OF " + appInfo.developer);
			}
		} else {
			onBackPressed();
		}
		adManager = new Prefs(this);
		// Read once. Each handler appends to this copy and writes the whole string back, so
		// repeated taps in one screen do not store a package twice.
		ignoredPackages = adManager.getString(Constants.KEY_IGNORED_APPS, "");
		final AQuery imgLoader = new AQuery(InterActivity.this);
		this.findViewById(R.id.dialog_ads_confim_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (ignoredPackages == null) {
							ignoredPackages = "";
						}
						if (!ignoredPackages.contains(appInfo.packageName)) {
							// A comma is always added in front. Example: an empty list plus com.x
							// gives ",com.x", and then com.y gives ",com.x,com.y".
							ignoredPackages += "," + appInfo.packageName;
							adManager.putString(Constants.KEY_IGNORED_APPS,
									ignoredPackages);
						}
						DebugLog.print("Ignore App: " + appInfo.packageName);
						DebugLog.print("Never show InterAds for app "
								+ ignoredPackages);
						InterActivity.this.onBackPressed();
					}
				});
		this.findViewById(R.id.dialog_ads_confim_oke).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (ignoredPackages == null) {
							ignoredPackages = "";
						}
						if (!ignoredPackages.contains(appInfo.packageName)) {
							ignoredPackages += "," + appInfo.packageName;
							adManager.putString(Constants.KEY_IGNORED_APPS,
									ignoredPackages);
						}
						DebugLog.print("Ignore App: " + appInfo.packageName);
						DebugLog.print("Never show InterAds for app "
								+ ignoredPackages);
						// Back is pressed first and the store is opened afterwards; a failure
						// there is only printed.
						InterActivity.this.onBackPressed();
						try {
							if (appInfo != null) {
								Market.openApp(
										getApplicationContext(),
										appInfo.packageName);
							} else {
								Market.openStore(getApplicationContext());
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});

		ImageView imgAds = ((ImageView) findViewById(R.id.imageViewAdsImage));
		imgAds.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ignoredPackages == null) {
					ignoredPackages = "";
				}
				if (!ignoredPackages.contains(appInfo.packageName)) {
					ignoredPackages += "," + appInfo.packageName;
					adManager.putString(Constants.KEY_IGNORED_APPS,
							ignoredPackages);
				}
				DebugLog.print("Ignore App: " + appInfo.packageName);
				DebugLog.print("Never show InterAds for app "
						+ ignoredPackages);
				InterActivity.this.onBackPressed();
				try {
					if (appInfo != null) {
						Market.openApp(
								getApplicationContext(),
								appInfo.packageName);
					} else {
						Market.openStore(getApplicationContext());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		// AQuery loads the image with the disk cache on and the memory cache off, scaled to a
		// target width of 480 px.
		imgLoader.id(imgAds).image(appInfo.image, false, true, 480, AQuery.INVISIBLE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

}
