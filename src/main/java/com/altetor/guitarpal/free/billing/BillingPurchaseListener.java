package com.altetor.guitarpal.free.billing;

public interface BillingPurchaseListener {
	/** purchase is null when the result is a failure. */
	void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
}
