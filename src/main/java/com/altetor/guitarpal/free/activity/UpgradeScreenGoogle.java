package com.altetor.guitarpal.free.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.R;
import com.altetor.guitarpal.free.billing.BillingHelper;
import com.altetor.guitarpal.free.billing.BillingPurchaseListener;

public class UpgradeScreenGoogle extends Activity {
	static final String logTag = UpgradeScreenGoogle.class.getSimpleName();

	private BillingHelper billingHelper;

	private View upgradeButton; // upgrade button ui element

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_upgrade);

		upgradeButton = findViewById(R.id.btn_dialog_upgrade);
		upgradeButton.setOnClickListener(new UpgradeGoogleClickListener(this));

		setupBilling();
	}

	/** Intercept In-app purchase result */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log("UpgradeToProActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Logger.log(logTag, "onActivityResult handled by IABUtil.");
		}
	}

	/** Dispose in-app purchase provider when the Activity is destroyed */
	@Override
	protected void onDestroy() {
		try {
			if (billingHelper != null)
				billingHelper.dispose();
			billingHelper = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/** Initializes in-app billing */
	private void setupBilling() {
		billingHelper = new BillingHelper(this,
				"YOUR_BASE64_ENCODED_PUBLIC_KEY");
		billingHelper.startSetup(new GoogleBillingSetupListener(this));
	}

	/** Purchase item from Google Play */
	final void startPurchase() {

		final BillingPurchaseListener purchaseListener = new GooglePurchaseListener(this);

		try {
			if (billingHelper != null)
				billingHelper.cancelPending();

			String payload = "";

			billingHelper.launchPurchaseFlow(this, "pro_version", 10001, purchaseListener, payload);
		} catch (Exception e) {
			Logger.log("Payment", "Payment exception");

		}

	}

}
