/*
 * Handles the outcome of the Google purchase flow started by UpgradeScreenGoogle.startPurchase. A
 * failure is logged. A successful purchase of SKU pro_version is consumed and logged, marked by
 * setting app_variant to pro in the default shared preferences, and confirmed with a dialog.
 * Closing that dialog finishes the upgrade screen through PurchaseSuccessDialogListener. Any other
 * SKU is only logged.
 */
package com.altetor.guitarpal.free.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.altetor.common.android.util.DialogUtil;
import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.R;
import com.altetor.guitarpal.free.billing.BillingPurchase;
import com.altetor.guitarpal.free.billing.BillingPurchaseListener;
import com.altetor.guitarpal.free.billing.BillingResult;

/** Purchase Callback from Google */
class GooglePurchaseListener implements BillingPurchaseListener {
		final UpgradeScreenGoogle upgradeScreen;
		
		GooglePurchaseListener(UpgradeScreenGoogle upgradeScreen) {
			this.upgradeScreen = upgradeScreen;
		}

		/** Call back after purchase completed */
		@Override
		public void onPurchaseFinished(BillingResult result, BillingPurchase purchase) {

			// Checked first, so a failed result never reaches purchase.getSku().
			if (result.isFailure()) {
				Logger.log(UpgradeScreenGoogle.logTag, "Error purchasing: " + result);

			} else if (purchase.getSku().equals("pro_version") ) {
				String orderId = purchase.getOrderId();
				purchase.consume();
				Logger.log(UpgradeScreenGoogle.logTag, "Pro purchased, orderId: " + orderId);
				
				// commit() writes app_variant synchronously, so the pro flag is stored before the
				// success dialog appears.
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(upgradeScreen);
				SharedPreferences.Editor cEditor = settings.edit();
				cEditor.putString("app_variant", "pro");
				cEditor.commit();
				
				// PurchaseSuccessDialogListener holds this listener and calls
				// upgradeScreen.finish() in its onClick.
				DialogUtil.showDialog(upgradeScreen, upgradeScreen.getString(R.string.in_app_payment_subheader),
						upgradeScreen.getString(R.string.pro_version_upgrade_success), new PurchaseSuccessDialogListener(this));
			} else {
				// Reached on a successful result whose SKU is not pro_version; nothing is stored.
				Logger.log(UpgradeScreenGoogle.logTag, "Upgrade NOT purchased");

			}
		}
	}
