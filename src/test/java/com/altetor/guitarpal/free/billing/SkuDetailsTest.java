/*
 * Tests SkuDetails parsing: the product id comes from the JSON's "productId", toString is
 * "SkuDetails:" followed by the raw JSON, and text that is not JSON makes the constructor throw
 * JSONException.
 */
package com.altetor.guitarpal.free.billing;

import static org.junit.Assert.*;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuDetailsTest {

	@Test
	public void parsesListingAndThrowsOnBadJson() throws Exception {
		SkuDetails details = new SkuDetails("inapp", "{\"productId\":\"pro_version\",\"price\":\"1.99\"}");
		assertEquals("pro_version", details.getProductId());
		assertEquals("SkuDetails:{\"productId\":\"pro_version\",\"price\":\"1.99\"}", details.toString());
		assertThrows(JSONException.class, () -> new SkuDetails("inapp", "not json"));
	}
}
