/*
 * Wraps an InAppBillingService for one context, and startSetup must succeed first: until then
 * query, purchase and consume each answer NOT_SET_UP. Setup, query and consume answer within the
 * call itself. A purchase is split in two: launchPurchaseFlow stores the request code and
 * listener, and handleActivityResult, fed the activity's results, answers and clears them. Each
 * BillingPurchase made here keeps this helper so that its consume reaches the service. After
 * dispose, query, purchase and consume answer NOT_SET_UP again, and no pending purchase is
 * handled.
 */
package com.altetor.guitarpal.free.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.billing.util.OnBillingSetupListener;
import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

/**
 * Talks to Google Play's billing service: setup, the purchases held, a purchase through the
 * store's purchase screen, and consuming.
 */
public class BillingHelper {
	static final String TAG = BillingHelper.class.getSimpleName();

	final Context context;
	final String publicKey;
	InAppBillingService service;
	/**
	 * Request code of the pending purchase; it only counts while purchaseListener is non-null.
	 */
	int requestCode;
	BillingPurchaseListener purchaseListener;

	public BillingHelper(Context context, String base64PublicKey) {
		this.context = context;
		this.publicKey = base64PublicKey;
	}

	public void startSetup(OnBillingSetupListener listener) {
		// The service is kept only once it reports billing supported; on failure the field stays
		// as it was, so it is null after a first failed setup.
		InAppBillingService billingService = new InAppBillingService(context);
		int response = billingService.isBillingSupported(context.getPackageName());
		if (response != BillingResult.OK) {
			listener.onSetupFinished(new BillingResult(response, "Billing is not supported"));
			return;
		}
		service = billingService;
		listener.onSetupFinished(new BillingResult(response, "Setup successful"));
	}

	public void queryInventory(OnQueryInventoryListener listener) {
		if (service == null) {
			listener.onInventoryQueried(new BillingResult(BillingResult.NOT_SET_UP, "Billing is not set up"), null);
			return;
		}
		Inventory inventory = new Inventory();
		try {
			// Purchases are keyed by SKU, so two of one SKU leave only the later one. One
			// malformed entry fails the whole query, and no partial inventory is given.
			for (String json : service.getPurchases(context.getPackageName())) {
				BillingPurchase purchase = new BillingPurchase(this, json);
				inventory.purchases.put(purchase.getSku(), purchase);
			}
		} catch (JSONException e) {
			listener.onInventoryQueried(new BillingResult(BillingResult.BAD_RESPONSE, "Bad purchase data: " + e.getMessage()), null);
			return;
		}
		listener.onInventoryQueried(new BillingResult(BillingResult.OK, "Inventory refreshed"), inventory);
	}

	/** Opens the store's purchase screen; its result comes back through handleActivityResult. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, BillingPurchaseListener listener, String payload) {
		if (service == null) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.NOT_SET_UP, "Billing is not set up"), null);
			return;
		}
		// Stored before the activity starts, so that its result can be matched. A second launch
		// before the first result replaces the first listener, which is then never called.
		this.requestCode = requestCode;
		purchaseListener = listener;
		activity.startActivityForResult(service.getBuyIntent(context.getPackageName(), sku, payload), requestCode);
	}

	/** @return false when the result is not the pending purchase's */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A different request code, or no pending purchase (none launched, already handled,
		// cancelled or disposed), leaves the result to other handlers.
		if (purchaseListener == null || requestCode != this.requestCode) {
			return false;
		}
		BillingPurchaseListener listener = purchaseListener;
		// Cleared before any listener call, so one result is handled at most once, and a purchase
		// that the listener launches is not wiped out afterwards.
		purchaseListener = null;
		// Missing data counts as a bad response, and a missing response code counts as OK.
		// Example: RESULT_OK with no RESPONSE_CODE extra and valid purchase data is a success; a
		// cancel with null data reports BAD_RESPONSE.
		int response = data == null ? BillingResult.BAD_RESPONSE : data.getIntExtra(InAppBillingService.RESPONSE_CODE, BillingResult.OK);
		if (resultCode != Activity.RESULT_OK || response != BillingResult.OK) {
			listener.onPurchaseFinished(new BillingResult(response, "Purchase not completed"), null);
			return true;
		}
		try {
			BillingPurchase purchase = new BillingPurchase(this, data.getStringExtra(InAppBillingService.INAPP_PURCHASE_DATA));
			listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Purchase successful"), purchase);
		} catch (JSONException e) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.BAD_RESPONSE, "Bad purchase data: " + e.getMessage()), null);
		}
		return true;
	}

	BillingResult consume(BillingPurchase purchase) {
		if (service == null) {
			return new BillingResult(BillingResult.NOT_SET_UP, "Billing is not set up");
		}
		try {
			// The service's code is passed on as it is, so the result is a success only when the
			// service returns 0.
			int response = service.consumePurchase(context.getPackageName(), purchase.token);
			Logger.log(TAG, "Consumed " + purchase.getSku() + ": " + response);
			return new BillingResult(response, "Consume");
		} catch (JSONException e) {
			return new BillingResult(BillingResult.BAD_RESPONSE, "Bad purchase data: " + e.getMessage());
		}
	}

	/** Drops the pending purchase: its result is then no longer handled. */
	public void cancelPending() {
		purchaseListener = null;
	}

	public void dispose() {
		purchaseListener = null;
		service = null;
	}
}
