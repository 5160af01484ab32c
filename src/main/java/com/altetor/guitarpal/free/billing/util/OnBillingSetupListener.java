package com.altetor.guitarpal.free.billing.util;

import com.altetor.guitarpal.free.billing.BillingResult;

/** Told once BillingHelper.startSetup has reached the billing service, or failed to. */
public interface OnBillingSetupListener {
	void onSetupFinished(BillingResult result);
}
