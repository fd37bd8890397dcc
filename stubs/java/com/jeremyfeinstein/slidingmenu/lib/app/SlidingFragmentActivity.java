/*
 * Stand-in for the SlidingMenu library's fragment activity, which no registry serves, written from
 * this app's calls.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	/**
	 * Unchecked here; the library throws at post-create if the menu view was never set.
	 */
	public void setBehindContentView(View view) {
		slidingMenu.setMenu(view);
	}

	/** Puts the screen above the menu and the sliding menu into the window. */
	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, null));
		super.setContentView(slidingMenu);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** Shows the screen above the menu. */
	public void showContent() {
		slidingMenu.showContent();
	}
}
