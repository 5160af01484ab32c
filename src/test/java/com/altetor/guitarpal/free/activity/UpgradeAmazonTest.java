/*
 * Tests of UpgradeScreenAmazon with the manufacturer set to "Amazon". PurchasingManager posts its
 * answers to the main looper, so each open and each button press idles the looper to deliver them.
 * A purchase fails unless the test first pays for or entitles the SKU. A success writes "pro" and
 * finishes the screen, and a revoked SKU writes "free". A stored purchase that is not yet
 * fulfilled is fulfilled once, when a new user id arrives.
 */
package com.altetor.guitarpal.free.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;

import com.altetor.guitarpal.free.R;
import com.amazon.billing.AppPurchasingObserver.PurchaseDataStorage;
import com.amazon.inapp.purchasing.PurchasingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class UpgradeAmazonTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void amazonDevice() {
		// Runs before each test, ahead of any screen being built.
		ShadowBuild.setManufacturer("Amazon");
	}

	private String variant() {
		return PreferenceManager.getDefaultSharedPreferences(app).getString("app_variant", null);
	}

	private UpgradeScreenAmazon open() {
		UpgradeScreenAmazon screen = Robolectric.buildActivity(UpgradeScreenAmazon.class).setup().get();
		// Delivers the user id, item data and purchase update answers posted while the screen was
		// set up.
		shadowOf(getMainLooper()).idle();
		return screen;
	}

	private UpgradeScreenAmazon pressUpgrade() {
		UpgradeScreenAmazon screen = open();
		screen.findViewById(R.id.btn_dialog_upgrade).performClick();
		// Delivers the purchase answer.
		shadowOf(getMainLooper()).idle();
		return screen;
	}

	@Test
	public void unpaidPurchaseFailsWithVariantUnchanged() {
		UpgradeScreenAmazon screen = pressUpgrade();
		assertNull(variant());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void paidPurchaseWritesProAndCloses() {
		// The paid flag is used up by the purchase and becomes an entitled token.
		PurchasingManager.payNextPurchaseForTest(app, "pro_version");
		assertTrue(pressUpgrade().isFinishing());
		assertEquals("pro", variant());
	}

	@Test
	public void alreadyEntitledWritesProAndCloses() {
		PurchasingManager.entitleForTest(app, "pro_version");
		assertTrue(pressUpgrade().isFinishing());
		assertEquals("pro", variant());
	}

	@Test
	public void revokedSkuWritesFree() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_variant", "pro").commit();
		// Removes the entitlement and marks the SKU revoked, so the purchase updates list it as
		// revoked.
		PurchasingManager.revokeForTest(app, "pro_version");
		open();
		assertEquals("free", variant());
	}

	@Test
	public void storedUnfulfilledPurchaseIsFulfilledOnUserIdOnlyForNewUser() {
		PurchaseDataStorage storage = new PurchaseDataStorage(app);
		// Stored before the screen opens, so fulfilment happens on the user id answer without any
		// button press.
		storage.setPurchaseReceived("request", "pro_version", "token");
		assertTrue(open().isFinishing());
		assertEquals("pro", variant());
		assertTrue(storage.getPurchaseData("request").isPurchaseTokenFulfilled());

		// the same user again: nothing stored is fulfilled anew
		storage.setPurchaseReceived("request2", "pro_version", "token2");
		// The user id stays in the store after the first call, so the same user leaves "request2"
		// unfulfilled and the screen stays open.
		assertFalse(open().isFinishing());
	}
}
