/*
 * Robolectric tests of the promotion flow: how InterActivity words its texts from the TYPE and
 * DEVELOPER extras, how closing an app puts it on the ignored list so InterAdLoader moves on, and
 * how OK and the picture open the store. promoted runs a full load with tasks run in place and
 * returns the started intent, or null when nothing started. show builds InterActivity from an
 * intent through create, start and resume.
 */
package com.app.bubble.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.abox.bubble.level.R;
import com.ssa.lib.Constants;
import com.ssa.lib.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class InterActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void runTasksInPlace() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private Intent promoted() {
		new InterAdLoader().load(app, "inter_abox.xml");
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static Activity show(Intent intent) {
		return Robolectric.buildActivity(InterActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void wordingFollowsTypeAndDeveloper() {
		// Type 1 gives the game wording, and with no DEVELOPER extra the developer line falls back
		// to GAME.
		Activity game = show(new Intent().putExtra("TYPE", 1));
		assertEquals("GAME OF THE DAY", text(game, R.id.textViewTitle));
		assertEquals("The New Addictive Game!", text(game, R.id.textViewadictive));
		assertEquals("FROM THE DEVELOPER OF GAME", text(game, R.id.textViewDeveloper));
		Activity tool = show(new Intent().putExtra("TYPE", 0).putExtra("DEVELOPER", "Example Tools"));
		assertEquals("APP OF THE DAY", text(tool, R.id.textViewTitle));
		assertEquals("The New Addictive App!", text(tool, R.id.textViewadictive));
		assertEquals("FROM THE DEVELOPER OF Example Tools", text(tool, R.id.textViewDeveloper));
	}

	@Test
	public void closedAppIsIgnoredAndTheNextOneIsPromoted() {
		Intent first = promoted();
		assertEquals("com.example.puzzle", first.getStringExtra("PACKAGE"));
		// Closing twice stores the package only once, because InterActivity skips a package
		// already contained in the string.
		for (int i = 0; i < 2; i++) {
			Activity activity = show(first);
			activity.findViewById(R.id.dialog_ads_confim_close).performClick();
			assertTrue(activity.isFinishing());
		}
		// Each ignored package is appended after a comma, so the stored string starts with one.
		assertEquals(",com.example.puzzle", new Prefs(app).getString(Constants.KEY_IGNORED_APPS, null));
		Intent next = promoted();
		assertEquals("com.example.ruler", next.getStringExtra("PACKAGE"));
		assertEquals(0, next.getIntExtra("TYPE", 1));
		// With all three ignored, no entry is left, so load starts no activity and promoted
		// returns null.
		new Prefs(app).putString(Constants.KEY_IGNORED_APPS, ",com.example.puzzle,com.example.ruler,com.example.compass");
		assertNull(promoted());
	}

	@Test
	public void okAndPictureOpenTheStorePage() {
		Intent intent = new Intent().putExtra("PACKAGE", "com.example.ruler");
		// The OK button and the picture both open the store page of the PACKAGE extra.
		for (int id : new int[] {R.id.dialog_ads_confim_oke, R.id.imageViewAdsImage}) {
			show(intent).findViewById(id).performClick();
			assertEquals("market://details?id=com.example.ruler", shadowOf(app).getNextStartedActivity().getDataString());
		}
	}
}
