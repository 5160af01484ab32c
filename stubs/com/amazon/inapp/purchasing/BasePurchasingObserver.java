/*
 * Stand-in for the observer type of Amazon's in-app purchasing SDK: not Amazon's code.
 * PurchasingManager answers each request through the registered observer.
 */
package com.amazon.inapp.purchasing;

import android.content.Context;

import java.util.Map;
import java.util.Set;

public abstract class BasePurchasingObserver {
	final Context context;

	public BasePurchasingObserver(Context context) {
		this.context = context;
	}

	public abstract void onGetUserIdResponse(String requestId, boolean successful, String userId);

	public abstract void onItemDataResponse(String requestId, boolean successful, Map<String, Item> items, Set<String> unavailableSkus);

	public abstract void onPurchaseResponse(String requestId, String userId, PurchasingManager.PurchaseStatus status, String sku, String purchaseToken);

	/** receipts: the token of each SKU the user is entitled to. */
	public abstract void onPurchaseUpdatesResponse(String requestId, String userId, boolean successful, Map<String, String> receipts, Set<String> revokedSkus);
}
