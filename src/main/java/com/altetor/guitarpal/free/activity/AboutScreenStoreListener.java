/*
 * Click handler for the about screen's store button that opens an app listing through an
 * ACTION_VIEW intent. When StoreDetector reports store type 2, it opens a fixed listing address
 * and shows a toast if the launch throws. Otherwise it opens the screen's playStoreUrl.
 */
package com.altetor.guitarpal.free.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.altetor.common.android.util.StoreDetector;

class AboutScreenStoreListener implements View.OnClickListener {
		final AboutScreen screen;

		AboutScreenStoreListener(AboutScreen screen) {
			this.screen = screen;
		}

		@Override
		public void onClick(View v) {
			// 2 = Amazon Appstore
			if (StoreDetector.getStoreType() == 2) {
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.altetor.guitarpal.free"));
					screen.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(screen, "Could not open Store", Toast.LENGTH_LONG).show();
				}
			} else {

				if (!screen.playStoreUrl.startsWith("http://") && !screen.playStoreUrl.startsWith("https://")) {
					screen.playStoreUrl = "https://" + screen.playStoreUrl;
				}
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(screen.playStoreUrl));
				screen.startActivity(browserIntent);

			}

		}
	}
