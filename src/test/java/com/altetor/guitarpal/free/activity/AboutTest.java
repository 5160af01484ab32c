/*
 * Robolectric tests of the about tab, opened through the real root screen's tabs. They check the
 * title and version texts and where the rate, studio and upgrade buttons lead, for the free and
 * pro variants and for an Amazon device. Each button's target is read from the next activity the
 * app started.
 */
package com.altetor.guitarpal.free.activity;

import static com.altetor.guitarpal.free.activity.AppHost.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.altetor.guitarpal.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * Clicks the view, then waits up to 10 s for the activity it started; the wait fails if none
	 * is started.
	 */
	private static Intent click(AboutScreen about, int id) {
		about.findViewById(id).performClick();
		return nextStarted();
	}

	private static String text(AboutScreen about, int id) {
		return ((TextView) about.findViewById(id)).getText().toString();
	}

	@Test
	public void freeAboutShowsVersionAndOpensStoreWebsiteAndGoogleUpgrade() {
		AboutScreen about = tab(root(), "about");
		assertEquals("GuitarPal Free", text(about, R.id.imageViewTitleText));
		assertEquals("Version 1.0", text(about, R.id.versionText));

		Intent rate = click(about, R.id.btn_rate_it);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.altetor.guitarpal.free", rate.getDataString());
		assertEquals("http://www.studio.example?ref=gpa", click(about, R.id.txt_altetor).getDataString());
		assertEquals(UpgradeScreenGoogle.class.getName(), click(about, R.id.btn_gotofullversion).getComponent().getClassName());
		// The upgrade click must also leave a log line that mentions upgrade_button.
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").stream().anyMatch(log -> log.msg.contains("upgrade_button")));
	}

	@Test
	public void onAmazonRateAndUpgradeGoToAmazon() {
		// With an Amazon manufacturer, StoreDetector picks the Amazon Appstore, so both the rate
		// link and the upgrade screen switch to it.
		ShadowBuild.setManufacturer("Amazon");
		AboutScreen about = tab(root(), "about");
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.altetor.guitarpal.free", click(about, R.id.btn_rate_it).getDataString());
		assertEquals(UpgradeScreenAmazon.class.getName(), click(about, R.id.btn_gotofullversion).getComponent().getClassName());
	}

	@Test
	public void proAboutShowsProTitleWithoutUpgrade() {
		// Sets the variant that isProVersion reads, before the root and its tab are created.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("app_variant", "pro").commit();
		AboutScreen about = tab(root(), "about");
		assertEquals("GuitarPal Pro", text(about, R.id.imageViewTitleText));
		// INVISIBLE rather than GONE, so the hidden button still keeps its space in the layout.
		assertEquals(View.INVISIBLE, about.findViewById(R.id.btn_gotofullversion).getVisibility());
	}
}
