/*
 * Robolectric tests of the launch path: SplashScreen shows the app type and version, logs under
 * the "Crashlytics" tag, then starts RootScreen, and the device's store decides whether the
 * "app_variant" preference becomes "pro", "free" or stays unset. Google cases set up
 * InAppBillingService through its test calls before the splash starts. Amazon cases set the
 * manufacturer to "Amazon" and seed PurchasingManager. Elapsed time tells the paths apart: with
 * nothing entitled, Amazon goes on only after more than 5000 ms, and the other paths go on sooner.
 */
package com.altetor.guitarpal.free.activity;

import static com.altetor.guitarpal.free.activity.AppHost.nextStarted;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.altetor.guitarpal.free.R;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Null means nothing wrote a variant; "free" and "pro" are written only on the paths that
	 * reach a store answer.
	 */
	private String variant() {
		return PreferenceManager.getDefaultSharedPreferences(app).getString("app_variant", null);
	}

	private static String text(SplashScreen splash, int id) {
		return ((TextView) splash.findViewById(id)).getText().toString();
	}

	/** Starts the splash and waits until it opens RootScreen: how long that took. */
	private long startThroughSplash() {
		// Timed around setup and the RootScreen check, so any wait the splash makes before moving
		// on is counted; callers compare the result with 5000 ms.
		long start = System.currentTimeMillis();
		Robolectric.buildActivity(SplashScreen.class).setup();
		// The next started intent must name RootScreen, or the splash did not hand off.
		assertEquals(RootScreen.class.getName(), nextStarted().getComponent().getClassName());
		return System.currentTimeMillis() - start;
	}

	@Test
	public void splashShowsVariantAndVersionThenRootWithThreeIconTabs() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals("GuitarPal Free", text(splash, R.id.txt_app_type));
		assertEquals("Version 1.0", text(splash, R.id.txt_app_version));
		// Crashlytics.start logs one info line on every call, even when its crash handler is
		// already set, so this holds on any start.
		assertFalse(ShadowLog.getLogsForTag("Crashlytics").isEmpty());

		Intent next = nextStarted();
		// After starting RootScreen the splash finishes itself.
		assertTrue(splash.isFinishing());
		// Google Play, unpaid
		assertEquals("free", variant());
		// RootScreen is built from the intent the splash started, not a fresh one.
		RootScreen root = Robolectric.buildActivity(RootScreen.class, next).setup().get();
		TabWidget tabs = root.getTabWidget();
		assertEquals(3, tabs.getTabCount());
		for (int i = 0; i < 3; i++) {
			assertNotNull(((ImageView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_indicator_icon)).getDrawable());
		}
		// The "tune" tab's content is a TuningScreen held by the root's local activity manager.
		assertTrue(root.getLocalActivityManager().getActivity("tune") instanceof TuningScreen);
	}

	@Test
	public void googleHeldProVersionMakesPro() throws Exception {
		// Writes a held "pro_version" purchase before the splash reads the held purchases.
		new InAppBillingService(app).ownForTest(app.getPackageName(), "pro_version");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals("pro", variant());
		assertEquals("GuitarPal Pro", text(splash, R.id.txt_app_type));
		// Takes the RootScreen start the splash queued.
		nextStarted();
	}

	@Test
	public void googleFailedSetupStillGoesOn() {
		// Billing unavailable: no variant is written, yet RootScreen comes within five seconds.
		new InAppBillingService(app).setBillingSupportedForTest(false);
		assertTrue(startThroughSplash() < 5000);
		assertNull(variant());
	}

	@Test
	public void amazonUnpaidKeepsVariantAndGoesOnAfterWaiting() {
		ShadowBuild.setManufacturer("Amazon");
		// With nothing paid or entitled, the Amazon path waits past 5000 ms and writes no variant.
		assertTrue(startThroughSplash() > 5000);
		assertNull(variant());
	}

	@Test
	public void amazonUnpaidTouchedSplashStillGoesOn() {
		ShadowBuild.setManufacturer("Amazon");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// A touch down at (10, 10) moves on to RootScreen without the wait.
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(RootScreen.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(variant());
	}

	@Test
	public void amazonEntitlementMakesPro() {
		ShadowBuild.setManufacturer("Amazon");
		// An entitled receipt in the purchase updates ends the wait early and gives "pro".
		PurchasingManager.entitleForTest(app, "pro_version");
		assertTrue(startThroughSplash() < 5000);
		assertEquals("pro", variant());
	}
}
