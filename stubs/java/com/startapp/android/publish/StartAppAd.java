/*
 * Stand-in for the StartApp ad SDK's interstitial, which is not rebuilt here: it keeps the mode it
 * is asked for and shows no ad. Built at field initialization, so the constructor touches nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public enum AdMode {
		OVERLAY
	}

	private final Context context;
	private AdMode mode;

	public StartAppAd(Context context) {
		this.context = context;
	}

	/**
	 * Unlike StartApp's loadAd, which requests an ad, this only records the mode.
	 */
	public void loadAd(AdMode mode) {
		this.mode = mode;
	}
}
