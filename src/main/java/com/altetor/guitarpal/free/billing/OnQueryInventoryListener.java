package com.altetor.guitarpal.free.billing;

public interface OnQueryInventoryListener {
	/** inv is null when the result is a failure. */
	void onInventoryQueried(BillingResult result, Inventory inv);
}
