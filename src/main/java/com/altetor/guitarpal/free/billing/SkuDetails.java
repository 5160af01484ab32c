/*
 * Holds one in-app product listing parsed from a JSON string; the constructor throws JSONException
 * if the text is not a JSON object, and missing fields become empty strings through optString.
 * toString returns the raw JSON behind a label.
 */
package com.altetor.guitarpal.free.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing product's listing details.
 */
public class SkuDetails {
	String productId;
	String title;
	String description;
	String sku;
	String json;
	String price;
	String type;

	public SkuDetails(String sku, String json) throws JSONException {
		this.sku = sku;
		this.json = json;
		JSONObject o = new JSONObject(json);
		this.productId = o.optString("productId");
		this.type = o.optString("type");
		this.price = o.optString("price");
		this.title = o.optString("title");
		this.description = o.optString("description");
	}

	public String getProductId() {
		return productId;
	}

	@Override
	public String toString() {
		return "SkuDetails:" + json;
	}
}
