/*
 * Upgrade button handler for UpgradeScreenGoogle. Each click calls startPurchase, which calls
 * cancelPending and then launches the purchase flow for pro_version.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;

class  UpgradeGoogleClickListener implements View.OnClickListener {
		final  UpgradeScreenGoogle upgradeScreen;

		/**
		 * ctor
		 * 
		 * @param upgradeScreen
		 */
		UpgradeGoogleClickListener(UpgradeScreenGoogle upgradeScreen) {
			this.upgradeScreen = upgradeScreen;
		}

		/**
		 * button click
		 * 
		 * @param v
		 */
		@Override
		public void onClick(View v) {
			upgradeScreen.startPurchase();
		}
	}
