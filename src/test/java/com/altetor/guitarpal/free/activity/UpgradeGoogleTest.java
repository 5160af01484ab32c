/*
 * Tests of UpgradeScreenGoogle's purchase round trip. The upgrade button starts the buy intent for
 * a result with request code 10001, InAppBillingService.purchase gives the purchase screen's
 * answer, and the test hands that answer back through onActivityResult. An unpaid answer is
 * canceled and changes nothing. A paid answer writes "pro", consumes the purchase so nothing stays
 * held, and shows a success dialog whose button finishes the screen.
 */
package com.altetor.guitarpal.free.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.altetor.guitarpal.free.R;
import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpgradeGoogleTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Every instance built on the app context uses the same preferences file, so test calls on
	 * this one set what the screen's service sees.
	 */
	private final InAppBillingService store = new InAppBillingService(app);

	private String variant() {
		return PreferenceManager.getDefaultSharedPreferences(app).getString("app_variant", null);
	}

	/** Presses the upgrade button: the store's purchase screen answers the buy intent. */
	private Instrumentation.ActivityResult pressUpgrade(UpgradeScreenGoogle screen) throws Exception {
		screen.findViewById(R.id.btn_dialog_upgrade).performClick();
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		// The screen must start the buy intent with request code 10001; the results below are
		// matched against it.
		assertEquals(10001, started.requestCode);
		// Without payNextPurchaseForTest this returns RESULT_CANCELED with RESPONSE_CODE 1.
		return store.purchase(started.intent);
	}

	@Test
	public void unpaidPurchaseEndsCanceledWithVariantUnchanged() throws Exception {
		UpgradeScreenGoogle screen = Robolectric.buildActivity(UpgradeScreenGoogle.class).setup().get();
		Instrumentation.ActivityResult result = pressUpgrade(screen);
		shadowOf(screen).callOnActivityResult(10001, result.getResultCode(), result.getResultData());
		assertNull(variant());
		// A canceled purchase shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void paidPurchaseWritesProConsumesAndClosesFromSuccessDialog() throws Exception {
		store.payNextPurchaseForTest();
		UpgradeScreenGoogle screen = Robolectric.buildActivity(UpgradeScreenGoogle.class).setup().get();
		Instrumentation.ActivityResult result = pressUpgrade(screen);

		// another request code is not the purchase's
		shadowOf(screen).callOnActivityResult(1, result.getResultCode(), result.getResultData());
		// A result under request code 1 is ignored, so the variant stays null.
		assertNull(variant());

		shadowOf(screen).callOnActivityResult(10001, result.getResultCode(), result.getResultData());
		assertEquals("pro", variant());
		// An empty held list shows the purchase token was consumed after the upgrade.
		assertTrue(store.getPurchases(app.getPackageName()).isEmpty());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.pro_version_upgrade_success), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the dialog's click handler run before finishing is checked.
		shadowOf(getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void purchaseWithoutBillingFailsWithoutStoreScreen() {
		store.setBillingSupportedForTest(false);
		UpgradeScreenGoogle screen = Robolectric.buildActivity(UpgradeScreenGoogle.class).setup().get();
		screen.findViewById(R.id.btn_dialog_upgrade).performClick();
		// With billing unavailable, the button opens no purchase screen and writes no variant.
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		assertNull(variant());
	}
}
