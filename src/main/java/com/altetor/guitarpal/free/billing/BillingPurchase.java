package com.altetor.guitarpal.free.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the billing service reports it. */
public class BillingPurchase {
	final BillingHelper helper;
	final String sku;
	final String orderId;
	final String token;

	BillingPurchase(BillingHelper helper, String json) throws JSONException {
		this.helper = helper;
		JSONObject o = new JSONObject(json);
		sku = o.getString("productId");
		orderId = o.optString("orderId");
		token = o.getString("purchaseToken");
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}

	/** Gives the purchase back to the billing service, so that it can be bought again. */
	public BillingResult consume() {
		return helper.consume(this);
	}
}
