/*
 * Base activity that puts a sliding side menu behind the content and handles the action bar items
 * its subclasses share. onCreate applies the title passed to the constructor, then sets up the
 * menu fragment. On a first start a new fragment is created; after recreation the one the fragment
 * manager restored is reused. onOptionsItemSelected toggles the menu from the home button and
 * opens the store page for this package. It also starts the app grid screen or a web page, and
 * hands any other id to the superclass. Subclasses use the banner field and the StartApp ad
 * declared here.
 */
package com.app.bubble.level;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.abox.bubble.level.R;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.ssa.lib.DebugLog;
import com.ssa.lib.Market;
import com.startapp.android.publish.StartAppAd;

public class BaseMenuActivity extends SlidingFragmentActivity {
	private int titleRes;
	protected SherlockFragment menuFragment;

	/**
	 * Subclasses pass their title resource from their own no-argument constructor; it is applied
	 * in onCreate.
	 */
	public BaseMenuActivity(int titleRes) {
		this.titleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(titleRes);

		// set the Behind View
		setBehindContentView(getLayoutInflater().inflate(R.layout.menu_frame, null));
		// After recreation the fragment manager has already put the restored menu fragment back
		// into the frame, so it is only looked up; replacing it again would build a second one.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			menuFragment = new MenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (SherlockFragment)this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		
		// With the home button shown as up, tapping it arrives as android.R.id.home and toggles
		// the menu.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			getSlidingMenu().toggle();
			break;

		case R.id.menuRate:
			Market.openApp(getApplicationContext(), getPackageName());
			break;
		
		case R.id.menuMoreApp:
			try {
				// Opens the app grid with back exiting, both ad flags off and type "0", so
				// filterApps moves the type "0" items to the front.
				Intent intent = new Intent(getApplicationContext(),
						BubbleFree_Activity.class);
				intent.putExtra(BubbleFree_Activity.EXTRA_EXIT_ON_BACK, 1);
				intent.putExtra(BubbleFree_Activity.EXTRA_SHOW_ADMOB, 0);
				intent.putExtra(BubbleFree_Activity.EXTRA_SHOW_STARAPP_ADS, 0);
				intent.putExtra(BubbleFree_Activity.EXTRA_APP_TYPE,"0");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (Exception ex) {
				// A failed launch is only logged, so the item then does nothing.
				DebugLog.print(ex.toString());
			}
			break;
		case R.id.menuBubbleWiki:
			Uri webpage = Uri.parse("http://en.wikipedia.org/wiki/Spirit_level");
			Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

			startActivity(intent);
			break;
		default:
			// Ids not handled here go to the superclass, and its answer is returned.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_bubble_level, menu);
		return true;
	}

	AdView bannerAd;
	/**
	 * Built during field initialisation with this activity as its context, before onCreate runs;
	 * subclasses load it.
	 */
	public StartAppAd startAppAd = new StartAppAd(this);
}
