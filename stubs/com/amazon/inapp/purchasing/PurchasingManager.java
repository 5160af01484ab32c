/*
 * Stand-in for Amazon's in-app purchasing SDK (on a device it talks to the Amazon Appstore): not
 * Amazon's code. It answers each request later, on the main thread, through the registered
 * observer, and it answers unpaid: a user id, an item for each SKU asked for, a purchase fails,
 * purchase updates hold no receipt. Only a test's own call (payNextPurchaseForTest,
 * entitleForTest, revokeForTest) makes a SKU paid or entitled, or revokes it. Its state lives in
 * the app's SharedPreferences file "amazon_appstore_standin".
 */
package com.amazon.inapp.purchasing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PurchasingManager {
	public enum PurchaseStatus { SUCCESSFUL, ALREADY_ENTITLED, INVALID_SKU, FAILED }

	private static BasePurchasingObserver observer;

	public static void registerObserver(BasePurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
	}

	public static String initiateGetUserIdRequest() {
		final String requestId = UUID.randomUUID().toString();
		final BasePurchasingObserver o = observer;
		answer(new Runnable() {
			public void run() {
				o.onGetUserIdResponse(requestId, true, userId(o.context));
			}
		});
		return requestId;
	}

	public static String initiateItemDataRequest(final Set<String> skus) {
		final String requestId = UUID.randomUUID().toString();
		final BasePurchasingObserver o = observer;
		answer(new Runnable() {
			public void run() {
				Map<String, Item> items = new HashMap<String, Item>();
				for (String sku : skus) {
					items.put(sku, new Item(sku));
				}
				o.onItemDataResponse(requestId, true, items, new HashSet<String>());
			}
		});
		return requestId;
	}

	public static String initiatePurchaseRequest(final String sku) {
		final String requestId = UUID.randomUUID().toString();
		final BasePurchasingObserver o = observer;
		answer(new Runnable() {
			public void run() {
				SharedPreferences store = store(o.context);
				if (store.contains("entitled:" + sku)) {
					o.onPurchaseResponse(requestId, userId(o.context), PurchaseStatus.ALREADY_ENTITLED, sku, null);
				} else if (store.getBoolean("paid:" + sku, false)) {
					String token = UUID.randomUUID().toString();
					store.edit().remove("paid:" + sku).putString("entitled:" + sku, token).commit();
					o.onPurchaseResponse(requestId, userId(o.context), PurchaseStatus.SUCCESSFUL, sku, token);
				} else {
					o.onPurchaseResponse(requestId, userId(o.context), PurchaseStatus.FAILED, sku, null);
				}
			}
		});
		return requestId;
	}

	public static String initiatePurchaseUpdatesRequest() {
		final String requestId = UUID.randomUUID().toString();
		final BasePurchasingObserver o = observer;
		answer(new Runnable() {
			public void run() {
				Map<String, String> receipts = new HashMap<String, String>();
				Set<String> revoked = new HashSet<String>();
				for (Map.Entry<String, ?> entry : store(o.context).getAll().entrySet()) {
					String key = entry.getKey();
					if (key.startsWith("entitled:")) {
						receipts.put(key.substring(9), (String) entry.getValue());
					} else if (key.startsWith("revoked:")) {
						revoked.add(key.substring(8));
					}
				}
				o.onPurchaseUpdatesResponse(requestId, userId(o.context), true, receipts, revoked);
			}
		});
		return requestId;
	}

	/** Test only: the next purchase of the SKU is paid. */
	public static void payNextPurchaseForTest(Context context, String sku) {
		store(context).edit().putBoolean("paid:" + sku, true).commit();
	}

	/** Test only: the user is entitled to the SKU. */
	public static void entitleForTest(Context context, String sku) {
		store(context).edit().putString("entitled:" + sku, UUID.randomUUID().toString()).commit();
	}

	/** Test only: the SKU is revoked. */
	public static void revokeForTest(Context context, String sku) {
		store(context).edit().remove("entitled:" + sku).putBoolean("revoked:" + sku, true).commit();
	}

	private static void answer(Runnable response) {
		if (observer != null) {
			new Handler(Looper.getMainLooper()).post(response);
		}
	}

	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences("amazon_appstore_standin", Context.MODE_PRIVATE);
	}

	private static String userId(Context context) {
		SharedPreferences store = store(context);
		if (!store.contains("user")) {
			store.edit().putString("user", "user-" + UUID.randomUUID()).commit();
		}
		return store.getString("user", null);
	}
}
