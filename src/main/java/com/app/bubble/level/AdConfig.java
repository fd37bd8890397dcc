/*
 * Static ad settings read at startup: the AdMob banner unit id, the StartApp app and developer
 * ids, and two file paths built on the library base path for popup ads and app data.
 */
package com.app.bubble.level;

import com.ssa.lib.Constants;

public final class AdConfig {
	// AdMob banner
	public static String bannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
	// Startapp
	public static String startAppAppId = "YOUR_STARTAPP_APP_ID";
	public static String startAppDevId = "YOUR_STARTAPP_DEV_ID";
	
	public static String popupAdsPath = Constants.BASE_PATH + Constants.ADS_DIR
			+ "popup_ads_bubble.xml";
	
	public static String dataPath = Constants.BASE_PATH + "mdata_1.xml";
	

	public static String blankValue = "";

}
