/* Stand-in for Google Mobile Ads' ad listener: not Google's code. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
