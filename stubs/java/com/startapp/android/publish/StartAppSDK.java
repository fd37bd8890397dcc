/* Stand-in for the StartApp ad SDK's set-up, which is not rebuilt here: it contacts no server. */
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {
	/**
	 * Ignores every argument; StartApp's init applies them.
	 */
	public static void init(Context context, String devId, String appId, boolean returnAds) {
	}
}
