/*
 * Robolectric tests of BubbleFree_Activity: the ordering done by filterApps, which list fills the
 * app grid, and the store links of the grid cells and rate views. grid starts the activity with an
 * app-type extra and returns its GridView. nextStore pops the oldest started intent and returns
 * its data URI, which for store links is the market URI.
 */
package com.app.bubble.level;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.abox.bubble.level.R;
import com.ssa.lib.AdDataLoader;
import com.ssa.lib.model.AppItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BubbleFreeActivityTest {

	private static AppItem app(String type) {
		AppItem app = new AppItem();
		app.type = type;
		return app;
	}

	private static GridView grid(String appType) {
		Intent intent = new Intent().putExtra(BubbleFree_Activity.EXTRA_APP_TYPE, appType);
		return (GridView) Robolectric.buildActivity(BubbleFree_Activity.class, intent).setup().get().findViewById(R.id.grid);
	}

	private static String nextStore() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
	}

	@Test
	public void filterAppsPutsTheTypeFirstInOrder() {
		AppItem a1 = app("a"), b = app("b"), a2 = app("A");
		List<AppItem> apps = Arrays.asList(a1, b, a2);
		// Items of the wanted type come first, matched without regard to case and kept in their
		// order, then the rest: a, A, b.
		assertEquals(Arrays.asList(a1, a2, b), BubbleFree_Activity.filterApps(apps, "a"));
		// "-1" or null means no filter, and the list comes back in its given order.
		assertEquals(apps, BubbleFree_Activity.filterApps(apps, "-1"));
		assertEquals(apps, BubbleFree_Activity.filterApps(apps, null));
	}

	@Test
	public void gridShowsTheBundledListUntilOneIsKept() {
		// With nothing kept on the device, the grid shows the bundled list, which has three apps.
		assertEquals(3, grid("-1").getCount());
		// Runs AsyncTask bodies at once on this thread, so AdDataLoader.load has written its files
		// before the second grid is built.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AdDataLoader.init(RuntimeEnvironment.getApplication(), AdConfig.popupAdsPath, AdConfig.dataPath);
		AdDataLoader.load(RuntimeEnvironment.getApplication());
		GridView grid = grid("0");
		// Once data is kept, type 0 shows five apps, and com.example.compass comes first.
		assertEquals(5, grid.getCount());
		assertEquals("com.example.compass", ((AppItem) grid.getItemAtPosition(0)).packageName);
		// getView builds a fresh cell each call, and a click on it opens the store page of the app
		// at that position.
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals("market://details?id=com.example.compass", nextStore());
	}

	@Test
	public void rateViewsOpenThisAppInTheStore() {
		GridView grid = grid(null);
		grid.getRootView().findViewById(R.id.nav_freeapp_rate_l).performClick();
		assertEquals("market://details?id=com.abox.bubble.level", nextStore());
		grid.getRootView().findViewById(R.id.nav_freeapp_rate_r).performClick();
		assertEquals("market://details?id=com.abox.bubble.level", nextStore());
	}
}
