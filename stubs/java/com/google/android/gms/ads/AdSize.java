/* Stand-in for Google Mobile Ads' banner size, which is not rebuilt here. */
package com.google.android.gms.ads;

public final class AdSize {
	/** The smart banner. */
	public static final AdSize g = new AdSize();
}
