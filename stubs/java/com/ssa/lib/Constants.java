/*
 * Stand-in for the app maker's helper library com.ssa.lib, which no registry serves: written
 * here from this app's calls, with only the members that it uses.
 */
package com.ssa.lib;

public final class Constants {
	/**
	 * Base URL of the ad data, ending in "/", from the system property ssa.base_path. Unset, it is
	 * empty: nothing can be fetched and the app runs on its bundled list.
	 */
	public static final String BASE_PATH = System.getProperty("ssa.base_path", "");
	public static final String ADS_DIR = "ads/";
	/** Preference key of the ignored-packages string. */
	public static final String KEY_IGNORED_APPS = "ignored_apps";
}
