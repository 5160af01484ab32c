/*
 * The outcomes that AppPurchasingObserver reports, one callback per kind of Appstore answer. For
 * success, already entitled and update callbacks, the SKU's entitlement flag has already been
 * written when the callback runs.
 */
package com.amazon.billing;

import com.amazon.inapp.purchasing.Item;

import java.util.Map;
import java.util.Set;

/** What AppPurchasingObserver makes of the Amazon Appstore's answers. */
public interface AppPurchasingObserverListener {

	/** userChanged: the user differs from the one stored before. */
	void onGetUserIdResponseSuccessful(String userId, boolean userChanged);

	/**
	 * The failure callbacks get only the request id, since a failed answer carries no user or
	 * items.
	 */
	void onGetUserIdResponseFailed(String requestId);

	void onItemDataResponseSuccessfulWithUnavailableSkus(Set<String> unavailableSkus);

	void onItemDataResponseSuccessful(Map<String, Item> skuToItemMap);

	void onItemDataResponseFailed(String requestId);

	/**
	 * When this runs, the token is stored as received but not yet as fulfilled.
	 */
	void onPurchaseResponseSuccess(String userId, String sku, String purchaseToken);

	void onPurchaseResponseAlreadyEntitled(String userId, String sku);

	void onPurchaseResponseInvalidSKU(String userId, String sku);

	void onPurchaseResponseFailed(String requestId, String sku);

	void onPurchaseUpdatesResponseSuccess(String userId, String sku, String purchaseToken);

	void onPurchaseUpdatesResponseSuccessRevokedSku(String userId, String revokedSku);

	void onPurchaseUpdatesResponseFailed(String requestId);

	void onPurchaseUpdatesResponseSuccess(String userId, String sku, String purchaseToken, boolean isSubscriptionActive);
}
