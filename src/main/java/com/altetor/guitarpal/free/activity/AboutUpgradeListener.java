/*
 * Click handler for the about screen's upgrade button. It opens the Amazon or Google upgrade
 * activity, chosen by the detected store type, then logs an analytics event.
 */
package com.altetor.guitarpal.free.activity;

import android.content.Intent;
import android.view.View;

import com.altetor.common.android.util.StoreDetector;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class AboutUpgradeListener implements View.OnClickListener {
	final AboutScreen screen;

	AboutUpgradeListener(AboutScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// 2 = Amazon Appstore
		if (StoreDetector.getStoreType() == 2) {
			intent = new Intent(screen, UpgradeScreenAmazon.class);
			screen.startActivity(intent);
		} else {
			intent = new Intent(screen, UpgradeScreenGoogle.class);
			screen.startActivity(intent);
		}
		// Sent after startActivity, once per click, whichever branch ran: category ui_action,
		// action button_press, label upgrade_button, no value.
		EasyTracker.getInstance(screen).send(MapBuilder.createEvent("ui_action", "button_press", "upgrade_button", null).build());
	}
}
