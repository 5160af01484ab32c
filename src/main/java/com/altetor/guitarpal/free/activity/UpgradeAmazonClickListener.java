package com.altetor.guitarpal.free.activity;

import android.view.View;

/** Upgrade Screen callback - called when upgrade button is clicked */
class UpgradeAmazonClickListener implements View.OnClickListener {
		final UpgradeScreenAmazon upgradeScreen;

		UpgradeAmazonClickListener(UpgradeScreenAmazon upgradeScreen) {
			this.upgradeScreen = upgradeScreen;
		}

		@Override
		public void onClick(View v) {
			upgradeScreen.startPurchase();
		}
	}
