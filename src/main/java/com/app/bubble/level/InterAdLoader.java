/*
 * load builds the list URL from the server base, the ads folder and the given file name. It also
 * reads the ignored-packages string on the calling thread, before the task starts. The background
 * step parses the list and copies the first fitting entry into an AdApp, parsing its type as an
 * integer. onPostExecute then runs back on the UI thread and packs that entry into the intent
 * extras.
 */
package com.app.bubble.level;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ssa.lib.AppListStore;
import com.ssa.lib.Constants;
import com.ssa.lib.DebugLog;
import com.ssa.lib.Prefs;
import com.ssa.lib.model.AdApp;
import com.ssa.lib.model.AppItem;

import java.net.URL;

/**
 * Reads a list of apps to promote from the ad server off the UI thread and starts InterActivity
 * for the first one whose package was not closed before. Nothing starts when none is left or the
 * list can't be read.
 */
public class InterAdLoader {

	public void load(final Context context, String name) {
		final String url = Constants.BASE_PATH + Constants.ADS_DIR + name;
		// Read once, before the task starts, so a package closed while the list downloads still
		// counts as not ignored for this load.
		final String ignoredPackages = new Prefs(context).getString(Constants.KEY_IGNORED_APPS, "");
		new AsyncTask<Void, Void, AdApp>() {

			@Override
			protected AdApp doInBackground(Void... params) {
				try {
					for (AppItem item : AppListStore.read(new URL(url).openStream())) {
						// The same substring test that InterActivity uses before adding a package.
						if (!ignoredPackages.contains(item.packageName)) {
							AdApp app = new AdApp();
							app.packageName = item.packageName;
							app.image = item.image;
							// A missing or non-numeric type throws NumberFormatException. The
							// catch below then ends the whole loop with no ad, rather than moving
							// on to the next entry.
							app.type = Integer.parseInt(item.type);
							app.developer = item.developer;
							return app;
						}
					}
				} catch (Exception ex) {
					DebugLog.print(ex.toString());
				}
				return null;
			}

			@Override
			protected void onPostExecute(AdApp app) {
				if (app != null) {
					Intent intent = new Intent(context, InterActivity.class);
					intent.putExtra("PACKAGE", app.packageName);
					intent.putExtra("IMAGE", app.image);
					intent.putExtra("TYPE", app.type);
					intent.putExtra("DEVELOPER", app.developer);
					// Needed because context may be the application context rather than an
					// activity, as InterActivityTest passes it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		}.execute();
	}
}
