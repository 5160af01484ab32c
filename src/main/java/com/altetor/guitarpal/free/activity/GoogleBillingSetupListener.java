/*
 * Callback for the end of billing setup in UpgradeScreenGoogle. It only logs the result under that
 * screen's log tag and changes no state.
 */
package com.altetor.guitarpal.free.activity;

import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.billing.BillingResult;
import com.altetor.guitarpal.free.billing.util.OnBillingSetupListener;

class GoogleBillingSetupListener implements OnBillingSetupListener {
		final UpgradeScreenGoogle upgradeScreen;

		GoogleBillingSetupListener(UpgradeScreenGoogle upgradeScreen) {
			this.upgradeScreen = upgradeScreen;
		}

		/** Call back after setup */
		@Override
		public void onSetupFinished(BillingResult result) {

			// Both branches only log. A failed setup does not stop the upgrade button from calling
			// startPurchase later.
			if (!result.isSuccess()) {
				Logger.log(UpgradeScreenGoogle.logTag, "Problem setting up In-app Billing: " + result);

			} else {
				Logger.log(UpgradeScreenGoogle.logTag, "In-app Billing success" + result);
			}
		}
	}
