/*
 * Stand-in for the SlidingMenu library's fragment activity, which no registry serves, written from
 * this app's calls: r.b is the activity's SlidingMenu and a() shows the screen above the menu.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {
	/** Holds the sliding menu as b. */
	public static class Helper {
		public SlidingMenu b;
	}

	protected final Helper r = new Helper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		r.b = new SlidingMenu(this);
	}

	public void setBehindContentView(View view) {
		r.b.setMenu(view);
	}

	/** Puts the screen above the menu and the sliding menu into the window. */
	@Override
	public void setContentView(int layoutResID) {
		r.b.setContent(getLayoutInflater().inflate(layoutResID, null));
		super.setContentView(r.b);
	}

	public void a() {
		r.b.showContent();
	}
}
