/*
 * Click handler that opens the screen's websiteUrl in whatever app handles ACTION_VIEW.
 */
package com.altetor.guitarpal.free.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutWebsiteListener implements View.OnClickListener {
	final AboutScreen screen;

	AboutWebsiteListener(AboutScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {

		if (!screen.websiteUrl.startsWith("http://") && !screen.websiteUrl.startsWith("https://")) {
			screen.websiteUrl = "https://" + screen.websiteUrl;
		}

		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(screen.websiteUrl));
		screen.startActivity(browserIntent);
	}
}
