/*
 * One constant per product sold on Amazon, each with its SKU string; getAll builds a new mutable
 * set of those SKUs on each call.
 */
package com.amazon.billing;

import java.util.HashSet;
import java.util.Set;

/** The products sold through the Amazon Appstore. */
public enum MySKUPRO {
	PRO("pro_version");

	private final String sku;

	MySKUPRO(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public static Set<String> getAll() {
		Set<String> skus = new HashSet<String>();
		for (MySKUPRO product : values()) {
			skus.add(product.sku);
		}
		return skus;
	}
}
