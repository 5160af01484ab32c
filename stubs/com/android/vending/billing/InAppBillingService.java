/*
 * Stand-in for Google Play's in-app billing service (on a device, the Play Store app that the
 * app binds to). It is not Google's code and it answers unpaid: billing is supported, nothing is
 * held, and a purchase ends canceled. Only a test's own call (ownForTest, payNextPurchaseForTest,
 * setBillingSupportedForTest) gives a held purchase, a paid purchase or no billing. Its state
 * lives in the app's SharedPreferences file "play_billing_standin".
 */
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class InAppBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;
	public static final int RESULT_ITEM_NOT_OWNED = 8;
	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	private static final String OWNED = "owned:";

	private final SharedPreferences store;

	public InAppBillingService(Context context) {
		store = context.getSharedPreferences("play_billing_standin", Context.MODE_PRIVATE);
	}

	public int isBillingSupported(String packageName) {
		return store.getBoolean("unsupported", false) ? RESULT_BILLING_UNAVAILABLE : RESULT_OK;
	}

	/** The purchase data (JSON) of each product held. */
	public List<String> getPurchases(String packageName) {
		List<String> purchases = new ArrayList<String>();
		for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
			if (entry.getKey().startsWith(OWNED)) {
				purchases.add((String) entry.getValue());
			}
		}
		return purchases;
	}

	/** The intent that opens the store's purchase screen for the product. */
	public Intent getBuyIntent(String packageName, String sku, String payload) {
		return new Intent(ACTION_PURCHASE).putExtra("packageName", packageName).putExtra("sku", sku)
				.putExtra("payload", payload);
	}

	/** The store's purchase screen: what it hands back to the app for a buy intent. */
	public Instrumentation.ActivityResult purchase(Intent buyIntent) throws JSONException {
		if (!store.getBoolean("payNext", false)) {
			return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED,
					new Intent().putExtra(RESPONSE_CODE, RESULT_USER_CANCELED));
		}
		String json = own(buyIntent.getStringExtra("packageName"), buyIntent.getStringExtra("sku"),
				buyIntent.getStringExtra("payload"));
		store.edit().remove("payNext").commit();
		return new Instrumentation.ActivityResult(Activity.RESULT_OK,
				new Intent().putExtra(RESPONSE_CODE, RESULT_OK).putExtra(INAPP_PURCHASE_DATA, json));
	}

	public int consumePurchase(String packageName, String purchaseToken) throws JSONException {
		for (String json : getPurchases(packageName)) {
			JSONObject purchase = new JSONObject(json);
			if (purchase.getString("purchaseToken").equals(purchaseToken)) {
				store.edit().remove(OWNED + purchase.getString("productId")).commit();
				return RESULT_OK;
			}
		}
		return RESULT_ITEM_NOT_OWNED;
	}

	private String own(String packageName, String sku, String payload) throws JSONException {
		String json = new JSONObject().put("orderId", "GPA." + UUID.randomUUID()).put("packageName", packageName)
				.put("productId", sku).put("purchaseTime", System.currentTimeMillis())
				.put("purchaseToken", UUID.randomUUID().toString()).put("developerPayload", payload).toString();
		store.edit().putString(OWNED + sku, json).commit();
		return json;
	}

	/** Test only: the user holds the product. */
	public void ownForTest(String packageName, String sku) throws JSONException {
		own(packageName, sku, "");
	}

	/** Test only: the next purchase is paid. */
	public void payNextPurchaseForTest() {
		store.edit().putBoolean("payNext", true).commit();
	}

	/** Test only: the device has no billing. */
	public void setBillingSupportedForTest(boolean supported) {
		store.edit().putBoolean("unsupported", !supported).commit();
	}
}
