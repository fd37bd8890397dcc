/*
 * Drives BubbleMainActivity through setup, then waits in real time for its background loaders.
 * Each round idles the main looper so their callbacks can start activities. Every started intent
 * that names a component is then built and drawn, and intents without one, such as store links,
 * are skipped. draw idles the looper, renders the decor view into an ARGB bitmap of the window's
 * size and writes it as a PNG.
 */
package com.app.bubble.level;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;

/**
 * The start: Robolectric is the app's host. Starts BubbleMainActivity as the Android launcher
 * would (create, start, resume), lets the loaders finish, starts each activity that the app asked for and draws every
 * screen into target/NAME.png. Run it with mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {

	@Test
	public void launch() throws Exception {
		draw(Robolectric.buildActivity(BubbleMainActivity.class).setup().get());
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Stops at the first started intent, or after about 5 seconds (100 × 50 ms). No executor
		// is overridden here, so tasks run on other threads and need the sleep.
		for (int i = 0; i < 100 && app.peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// getNextStartedActivity removes each intent it returns, and intents started by the drawn
		// activities join the same queue, so they are drawn too.
		for (Intent next; (next = app.getNextStartedActivity()) != null;) {
			if (next.getComponent() != null) {
				// asSubclass throws ClassCastException if the component is not an Activity.
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				draw(Robolectric.buildActivity(type, next).setup().get());
			}
		}
	}

	private static void draw(Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		// Bitmap.createBitmap throws if the window's width or height is 0, so the window must
		// already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The target folder must exist, or FileOutputStream throws; a second activity of the same
		// class overwrites the earlier file.
		FileOutputStream out = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
