/*
 * Stand-in for the app maker's helper library com.ssa.lib, which no registry serves: written
 * here from this app's calls, with only the members that it uses.
 */
package com.ssa.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the store in a new task, as callers pass the application context. */
public final class Market {
	public static void openApp(Context context, String packageName) {
		open(context, "market://details?id=" + packageName);
	}

	public static void openStore(Context context) {
		open(context, "market://search?q=");
	}

	private static void open(Context context, String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
