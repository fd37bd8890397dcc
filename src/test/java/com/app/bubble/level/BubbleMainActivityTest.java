/*
 * Robolectric tests of BubbleMainActivity. They cover the level readouts driven by orientation
 * events, Hold, Adjust and Reset, the gift button, the options and sliding menus, the startup
 * promotion and rating dialog, the banner and the timer shutdown. Each test starts through
 * startMain after AsyncTasks are set to run in place, so the startup loaders are done when setup
 * returns. tilt, click and the helpers idle the main looper after acting, so posted UI work runs
 * before any assertion.
 */
package com.app.bubble.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.abox.bubble.level.R;
import com.google.android.gms.ads.AdView;
import com.ssa.lib.AppListStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class BubbleMainActivityTest {
	private BubbleMainActivity activity;
	/**
	 * Shadow of the activity's sensor manager; startMain sets it again on every start, so tilt
	 * always feeds the current activity.
	 */
	private ShadowSensorManager sensors;
	private ActivityController<BubbleMainActivity> controller;

	@Before
	public void start() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = startMain();
	}

	private BubbleMainActivity startMain() {
		// Only create here, so the orientation sensor can be added before the remaining lifecycle
		// steps run.
		controller = Robolectric.buildActivity(BubbleMainActivity.class).create();
		sensors = shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		controller.start().postCreate(null).resume().visible();
		// Runs posted work such as onPostExecute callbacks and the rating dialog, so the startup
		// effects are visible to the tests.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	private void tilt(float pitch, float roll) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)).setValues(new float[] {0, pitch, roll}).build());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertReads(String x, String y) {
		assertEquals(x, ((TextView) activity.findViewById(R.id.textViewX)).getText().toString());
		assertEquals(y, ((TextView) activity.findViewById(R.id.textViewY)).getText().toString());
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void levelShowsPitchAndRoll() {
		tilt(1.2345f, -5.5f);
		// 1.2345 shows as 1.23 and -5.5 as -5.5: at most two decimals, with trailing zeros
		// dropped, so 1 reads as "1".
		assertReads("X: 1.23°", "Y: -5.5°");
	}

	@Test
	public void holdFreezesTheReadouts() {
		tilt(1, 2);
		// Hold keeps the last reading and renames the button Release; a second tap brings back
		// live values and the Hold label.
		click(R.id.btn_hold);
		assertEquals("Release", ((TextView) activity.findViewById(R.id.btn_hold)).getText().toString());
		tilt(7, 8);
		assertReads("X: 1°", "Y: 2°");
		click(R.id.btn_hold);
		assertEquals("Hold", ((TextView) activity.findViewById(R.id.btn_hold)).getText().toString());
		tilt(7, 8);
		assertReads("X: 7°", "Y: 8°");
	}

	@Test
	public void adjustZeroesThePoseAndResetBringsBackTheRawAngles() {
		tilt(3, -2);
		// Adjust takes the current pose as zero, so the same tilt then reads 0 on both axes.
		click(R.id.btn_adjust);
		tilt(3, -2);
		assertReads("X: 0°", "Y: 0°");
		click(R.id.btn_adjust);
		// Tapping Adjust again in the same pose still leaves the readings at 0.
		click(R.id.btn_adjust);
		tilt(3, -2);
		assertReads("X: 0°", "Y: 0°");
		// Reset drops the zero, so the raw angles 3 and -2 show again.
		click(R.id.btn_reset);
		tilt(3, -2);
		assertReads("X: 3°", "Y: -2°");
	}

	@Test
	public void giftOpensTheAppGridWithAds() {
		// Takes the promotion that startup started off the queue, so the next intent read is the
		// one the click starts.
		nextStarted();
		click(R.id.btn_gift);
		Intent intent = nextStarted();
		assertEquals(BubbleFree_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("exitOnBack", 0));
		assertEquals(1, intent.getIntExtra("showAdmob", 0));
		assertEquals(1, intent.getIntExtra("showStarappAds", 0));
	}

	@Test
	public void optionsMenuItems() {
		nextStarted();
		shadowOf(activity).clickMenuItem(R.id.menuRate);
		assertEquals("market://details?id=com.abox.bubble.level", nextStarted().getDataString());
		shadowOf(activity).clickMenuItem(R.id.menuMoreApp);
		Intent intent = nextStarted();
		assertEquals(BubbleFree_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals("0", intent.getStringExtra("BK_APPType"));
		// The defaults of 1 make these checks prove that the extras were set to 0, not just left
		// out.
		assertEquals(0, intent.getIntExtra("showAdmob", 1));
		assertEquals(0, intent.getIntExtra("showStarappAds", 1));
		shadowOf(activity).clickMenuItem(R.id.menuBubbleWiki);
		assertEquals("http://en.wikipedia.org/wiki/Spirit_level", nextStarted().getDataString());
		// Home toggles the sliding menu: the frame holding the screen moves right to open it and
		// back to an X of 0 to close it.
		ViewGroup screen = (ViewGroup) activity.findViewById(R.id.rootView).getParent();
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(((ViewGroup) screen.getParent()).getX() > 0);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(0, ((ViewGroup) screen.getParent()).getX(), 0);
	}

	@Test
	public void slidingMenuRunsTheOptionsItems() {
		nextStarted();
		ListView list = (ListView) ((ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView()).getChildAt(0);
		assertEquals(3, list.getCount());
		assertEquals("Rate", list.getItemAtPosition(0).toString());
		assertEquals("Spirit level wiki", list.getItemAtPosition(2).toString());
		// Item 1 starts the grid with type "0", as the More apps menu item does, so the list
		// follows the options-menu order.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("0", nextStarted().getStringExtra("BK_APPType"));
	}

	@Test
	public void startKeepsTheAppListPromotesAnAppAndAsksForARating() {
		// Startup saved the downloaded data, so the kept list begins with com.example.chess.
		assertEquals("com.example.chess", AppListStore.loadSaved(activity).get(0).packageName);
		Intent promotion = nextStarted();
		assertEquals(InterActivity.class.getName(), promotion.getComponent().getClassName());
		// The promotion is the first entry of the inter list that is not ignored:
		// com.example.puzzle, with type 1.
		assertEquals("com.example.puzzle", promotion.getStringExtra("PACKAGE"));
		assertEquals(1, promotion.getIntExtra("TYPE", 0));
		assertEquals("Example Games", promotion.getStringExtra("DEVELOPER"));
		// Rate on the rating dialog opens this app's own store page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.abox.bubble.level", nextStarted().getDataString());
	}

	@Test
	public void bannerOnlyWithPlayServices() {
		// Without the Play services package, no banner is added.
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adsRelativeLayout)).getChildCount());
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(activity.getPackageManager()).installPackage(playServices);
		// Installing the package and starting again adds an AdView as the first child.
		activity = startMain();
		assertTrue(((ViewGroup) activity.findViewById(R.id.adsRelativeLayout)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void destroyCancelsTheRefreshTimer() {
		controller.pause().stop().destroy();
		// java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
		// this proves destroy cancelled it.
		assertThrows(IllegalStateException.class, () -> activity.timer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 0));
	}
}
