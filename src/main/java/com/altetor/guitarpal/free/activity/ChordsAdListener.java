/*
 * Shows the ChordsScreen interstitial ad as soon as it has loaded, after the default callback
 * runs.
 */
package com.altetor.guitarpal.free.activity;

import com.google.android.gms.ads.AdListener;

class ChordsAdListener extends AdListener{
	
	final ChordsScreen screen;
	
	ChordsAdListener(ChordsScreen screen){
		this.screen = screen;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		screen.interstitialAd.show();
	}
}
