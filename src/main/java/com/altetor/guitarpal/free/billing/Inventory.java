package com.altetor.guitarpal.free.billing;

import java.util.HashMap;
import java.util.Map;

/** The purchases that the user holds, by product id. */
public class Inventory {
	final Map<String, BillingPurchase> purchases = new HashMap<String, BillingPurchase>();

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}
}
