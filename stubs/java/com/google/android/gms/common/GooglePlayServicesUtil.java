/* Stand-in for Google Play services' availability check, which is not rebuilt here. */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {
	/** 0 when the Play services package is installed, else 1 (missing). */
	public static int isGooglePlayServicesAvailable(Context context) {
		try {
			// Checks only that the package is installed, while the library also reports outdated
			// or disabled services.
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return 0;
		} catch (PackageManager.NameNotFoundException e) {
			return 1;
		}
	}
}
