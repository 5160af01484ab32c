/*
 * Handles the inventory result that follows a successful billing setup. On success it stores in
 * the default shared preferences whether the pro_version purchase is owned, as app_variant "pro"
 * or "free". On either outcome it sets the splash screen's proUnlocked flag, which the splash
 * timer waits on.
 */
package com.altetor.guitarpal.free.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.billing.BillingResult;
import com.altetor.guitarpal.free.billing.Inventory;
import com.altetor.guitarpal.free.billing.OnQueryInventoryListener;

class InventoryQueryListener implements OnQueryInventoryListener{

	final BillingSetupListener setupListener;

	InventoryQueryListener(BillingSetupListener listener){
		setupListener = listener;
	}

	@Override
	public void onInventoryQueried(BillingResult result,
			Inventory inv) {

		if (result.isFailure()) {
			Logger.log(SplashScreen.tag, "Problem getting Inventory: " + result);
			setupListener.splash.proUnlocked = true;
			return;
		}else{

			boolean hasPremium = inv.hasPurchase("pro_version");
			SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(setupListener.splash).edit();

			if(hasPremium){
				prefsEditor.putString("app_variant", "pro");
			}else{
				prefsEditor.putString("app_variant", "free");
			}

			// commit writes synchronously, so the variant is stored before proUnlocked lets the
			// splash move on.
			prefsEditor.commit();

			Logger.log(SplashScreen.tag, "Inventory: User has pro version?" + hasPremium);
			setupListener.splash.proUnlocked = true;
		}
	}
}
