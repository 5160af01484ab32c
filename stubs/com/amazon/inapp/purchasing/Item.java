/*
 * Stand-in for the item data of Amazon's in-app purchasing SDK: not Amazon's code. See
 * PurchasingManager.
 */
package com.amazon.inapp.purchasing;

public class Item {
	private final String sku;

	public Item(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Item(" + sku + ")";
	}
}
