/*
 * Receives the Amazon Appstore's purchasing callbacks, records their outcome in two private
 * SharedPreferences files, and passes each one to the listener. Purchase requests are kept in
 * purchase_requests as one JSON string per request id, with state, SKU, token and a fulfilled
 * flag. Entitlements are kept in purchase_state as one boolean per SKU under "sku:" plus the SKU,
 * beside the last user id. setListener must be called before the first callback, since every
 * callback calls the listener with no null check. A successful user id answer starts a purchase
 * updates request, whose receipts grant SKUs and whose revocations withdraw them.
 */
package com.amazon.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchasingManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Turns each answer of the Amazon Appstore into the listener's call of that name, and keeps the
 * purchase data storage up to date.
 */
public class AppPurchasingObserver extends BasePurchasingObserver {

	private final PurchaseDataStorage purchaseDataStorage;
	private AppPurchasingObserverListener listener;

	public AppPurchasingObserver(Context context, PurchaseDataStorage purchaseDataStorage) {
		super(context);
		this.purchaseDataStorage = purchaseDataStorage;
	}

	public void setListener(AppPurchasingObserverListener listener) {
		this.listener = listener;
	}

	@Override
	public void onGetUserIdResponse(String requestId, boolean successful, String userId) {
		if (!successful) {
			listener.onGetUserIdResponseFailed(requestId);
			return;
		}
		// setCurrentUser stores the new id before the listener hears whether it changed, so a
		// second answer for the same user reports no change.
		listener.onGetUserIdResponseSuccessful(userId, purchaseDataStorage.setCurrentUser(userId));
		// the user's entitlements and revocations
		PurchasingManager.initiatePurchaseUpdatesRequest();
	}

	@Override
	public void onItemDataResponse(String requestId, boolean successful, Map<String, Item> items, Set<String> unavailableSkus) {
		if (!successful) {
			listener.onItemDataResponseFailed(requestId);
			return;
		}
		// Unavailable SKUs are reported first, and the available items are still delivered
		// afterwards.
		if (!unavailableSkus.isEmpty()) {
			listener.onItemDataResponseSuccessfulWithUnavailableSkus(unavailableSkus);
		}
		listener.onItemDataResponseSuccessful(items);
	}

	@Override
	public void onPurchaseResponse(String requestId, String userId, PurchasingManager.PurchaseStatus status, String sku, String purchaseToken) {
		switch (status) {
		case SUCCESSFUL:
			// The order matters. The token is recorded as received and the SKU granted before the
			// listener runs, and the token and request are marked fulfilled only after the
			// listener returns. If the listener throws, the request stays RECEIVED and unfulfilled
			// while the SKU is already granted.
			purchaseDataStorage.setPurchaseReceived(requestId, sku, purchaseToken);
			purchaseDataStorage.setSKUFulfilled(sku, true);
			listener.onPurchaseResponseSuccess(userId, sku, purchaseToken);
			purchaseDataStorage.setPurchaseTokenFulfilled(purchaseToken);
			purchaseDataStorage.setRequestStateFulfilled(requestId);
			break;
		case ALREADY_ENTITLED:
			// The request record is dropped but the SKU is granted, since the user already owns
			// it.
			purchaseDataStorage.removePurchaseData(requestId);
			purchaseDataStorage.setSKUFulfilled(sku, true);
			listener.onPurchaseResponseAlreadyEntitled(userId, sku);
			break;
		case INVALID_SKU:
			// Invalid and failed requests leave no record and grant nothing; an earlier grant of
			// the SKU is left as it was.
			purchaseDataStorage.removePurchaseData(requestId);
			listener.onPurchaseResponseInvalidSKU(userId, sku);
			break;
		default:
			purchaseDataStorage.removePurchaseData(requestId);
			listener.onPurchaseResponseFailed(requestId, sku);
			break;
		}
	}

	@Override
	public void onPurchaseUpdatesResponse(String requestId, String userId, boolean successful, Map<String, String> receipts, Set<String> revokedSkus) {
		if (!successful) {
			listener.onPurchaseUpdatesResponseFailed(requestId);
			return;
		}
		// Revocations are applied before receipts, so a SKU that is in both sets ends up granted.
		for (String sku : revokedSkus) {
			purchaseDataStorage.setSKUFulfilled(sku, false);
			listener.onPurchaseUpdatesResponseSuccessRevokedSku(userId, sku);
		}
		// Each receipt maps a SKU to its purchase token; the key goes to the listener as the SKU
		// and the value as the token.
		for (Map.Entry<String, String> receipt : receipts.entrySet()) {
			purchaseDataStorage.setSKUFulfilled(receipt.getKey(), true);
			listener.onPurchaseUpdatesResponseSuccess(userId, receipt.getKey(), receipt.getValue());
		}
	}

	/** One purchase request: its state (SENT, RECEIVED, FULFILLED), SKU and token. */
	public static class PurchaseData {
		final String requestId;
		/**
		 * One of SENT, RECEIVED or FULFILLED, as written by PurchaseDataStorage.
		 */
		String requestState;
		String sku;
		String purchaseToken;
		/**
		 * Set once the listener has handled a successful purchase with this token.
		 */
		boolean purchaseTokenFulfilled;

		PurchaseData(String requestId) {
			this.requestId = requestId;
		}

		public String getPurchaseToken() {
			return purchaseToken;
		}

		public String getSKU() {
			return sku;
		}

		public boolean isPurchaseTokenFulfilled() {
			return purchaseTokenFulfilled;
		}

		@Override
		public String toString() {
			return "PurchaseData(requestId=" + requestId + ", state=" + requestState + ", sku=" + sku
					+ ", purchaseToken=" + purchaseToken + ", fulfilled=" + purchaseTokenFulfilled + ")";
		}
	}

	/** Keeps the purchase requests, the current user and the SKUs to fulfil in SharedPreferences. */
	public static class PurchaseDataStorage {
		/**
		 * A request goes from SENT to RECEIVED to FULFILLED. Records for already entitled, invalid
		 * and failed answers are removed instead.
		 */
		static final String SENT = "SENT";
		static final String RECEIVED = "RECEIVED";
		static final String FULFILLED = "FULFILLED";

		private final SharedPreferences requests;
		private final SharedPreferences state;

		public PurchaseDataStorage(Context context) {
			// requests is keyed by request id; state is keyed by "sku:" plus a SKU, and by "user".
			requests = context.getSharedPreferences("purchase_requests", Context.MODE_PRIVATE);
			state = context.getSharedPreferences("purchase_state", Context.MODE_PRIVATE);
		}

		/** Records a purchase request as sent. */
		public PurchaseData newPurchaseData(String requestId) {
			// Overwrites any record already stored under the same request id.
			PurchaseData data = new PurchaseData(requestId);
			data.requestState = SENT;
			save(data);
			return data;
		}

		public Set<String> getAllRequestIds() {
			// A copy, so that callers can save records while iterating over the ids, as
			// setPurchaseTokenFulfilled does.
			return new HashSet<String>(requests.getAll().keySet());
		}

		public PurchaseData getPurchaseData(String requestId) {
			String json = requests.getString(requestId, null);
			// A missing record, text that is not valid JSON, or JSON with no state gives null,
			// which callers treat as no request.
			if (json == null) {
				return null;
			}
			try {
				JSONObject o = new JSONObject(json);
				PurchaseData data = new PurchaseData(requestId);
				data.requestState = o.getString("state");
				// save drops the key for a null SKU or token, because JSONObject.put with null
				// removes it, and optString with a null default reads it back as null.
				data.sku = o.optString("sku", null);
				data.purchaseToken = o.optString("token", null);
				data.purchaseTokenFulfilled = o.optBoolean("fulfilled");
				return data;
			} catch (JSONException e) {
				return null;
			}
		}

		public boolean isRequestStateSent(String requestId) {
			PurchaseData data = getPurchaseData(requestId);
			return data != null && SENT.equals(data.requestState);
		}

		/** Records the store's answer to a purchase request: its SKU and token, not yet fulfilled. */
		public void setPurchaseReceived(String requestId, String sku, String purchaseToken) {
			// Builds a new record instead of loading the SENT one, so fulfilled starts false; a
			// request id that was never recorded as sent still gets a record.
			PurchaseData data = new PurchaseData(requestId);
			data.requestState = RECEIVED;
			data.sku = sku;
			data.purchaseToken = purchaseToken;
			save(data);
		}

		public void setPurchaseTokenFulfilled(String purchaseToken) {
			// Marks every request holding this token, not only the current one. purchaseToken must
			// be non-null, since equals is called on it.
			for (String requestId : getAllRequestIds()) {
				PurchaseData data = getPurchaseData(requestId);
				if (data != null && purchaseToken.equals(data.purchaseToken)) {
					data.purchaseTokenFulfilled = true;
					save(data);
				}
			}
		}

		public void setRequestStateFulfilled(String requestId) {
			PurchaseData data = getPurchaseData(requestId);
			if (data != null) {
				data.requestState = FULFILLED;
				save(data);
			}
		}

		void removePurchaseData(String requestId) {
			// commit, unlike apply, writes before returning, so each step of a callback is stored
			// before the next step runs.
			requests.edit().remove(requestId).commit();
		}

		/** Whether the user is entitled to the SKU: bought or reported, and not revoked since. */
		public boolean shouldFulfillSKU(String sku) {
			// A SKU that was never granted reads false, the same as a revoked one.
			return state.getBoolean("sku:" + sku, false);
		}

		void setSKUFulfilled(String sku, boolean fulfill) {
			state.edit().putBoolean("sku:" + sku, fulfill).commit();
		}

		/** @return whether the user differs from the one stored before */
		boolean setCurrentUser(String userId) {
			// The first user ever stored counts as a change, since the stored value is then null.
			// userId must be non-null.
			boolean changed = !userId.equals(state.getString("user", null));
			state.edit().putString("user", userId).commit();
			return changed;
		}

		private void save(PurchaseData data) {
			try {
				// Every save replaces the whole record under the request id.
				requests.edit().putString(data.requestId, new JSONObject().put("state", data.requestState)
						.put("sku", data.sku).put("token", data.purchaseToken)
						.put("fulfilled", data.purchaseTokenFulfilled).toString()).commit();
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
