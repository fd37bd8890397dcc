/*
 * Stand-in for the app maker's helper library com.ssa.lib, which no registry serves: written
 * here from this app's calls, with only the members that it uses.
 */
package com.ssa.lib;

import android.util.Log;

public final class DebugLog {
	public static void print(String message) {
		log("DebugLog", message);
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
