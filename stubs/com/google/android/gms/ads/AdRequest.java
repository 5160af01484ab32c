/* Stand-in for Google Mobile Ads' ad request: not Google's code. No ad is fetched. */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
