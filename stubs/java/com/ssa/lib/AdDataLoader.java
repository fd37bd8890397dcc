/*
 * Stand-in for the app maker's helper library com.ssa.lib, which no registry serves: written
 * here from this app's calls, with only the members that it uses.
 */
package com.ssa.lib;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Fetches the ad data and keeps it on the device, so that later starts still have it. */
public final class AdDataLoader {
	private static String popupPath;
	private static String dataPath;

	public static void init(Context context, String popupPath, String dataPath) {
		AdDataLoader.popupPath = popupPath;
		AdDataLoader.dataPath = dataPath;
	}

	/** Fetches both lists off the UI thread; a failed fetch leaves what was kept. */
	public static void load(final Context context) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				keep(popupPath, new File(context.getFilesDir(), "popup_ads.xml"));
				keep(dataPath, dataFile(context));
				return null;
			}
		}.execute();
	}

	static File dataFile(Context context) {
		return new File(context.getFilesDir(), "app_data.xml");
	}

	private static void keep(String url, File file) {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = new URL(url).openStream();
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				body.writeTo(out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			DebugLog.log("AdDataLoader", url + ": " + e);
		}
	}
}
