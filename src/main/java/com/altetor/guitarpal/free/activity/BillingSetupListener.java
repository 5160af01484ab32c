/*
 * Receives the billing setup result for a SplashScreen and picks the next step: failure ends the
 * pro check at once, while success hands on to an inventory query.
 */
package com.altetor.guitarpal.free.activity;

import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.billing.BillingResult;
import com.altetor.guitarpal.free.billing.util.OnBillingSetupListener;

class BillingSetupListener implements OnBillingSetupListener{
	
	final SplashScreen splash;
	
	BillingSetupListener(SplashScreen splash){
		this.splash = splash;
	}
	
	@Override
	public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            Logger.log(SplashScreen.tag, "Problem setting up In-app Billing: " + result);
            // Setting proUnlocked on failure as well lets the splash timer stop waiting.
            splash.proUnlocked = true;
        }else{
        	Logger.log(SplashScreen.tag, " In-app Billing success: " + result);
        	
        	//split your pro version and normal version
			splash.licenseChecker.queryInventory(new InventoryQueryListener(this));
        }
	}
}
