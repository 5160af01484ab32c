/*
 * Shows the about tab: a title and version line chosen for the free or pro build, plus the rate
 * button and the website image wired to listeners that receive this activity. updateLabels runs
 * from onCreate and again on every onResume, so the labels and the upgrade button follow
 * GuitarPal.isProVersion() each time the screen comes back. Analytics tracking starts in onStart
 * and stops in onStop.
 */
package com.altetor.guitarpal.free.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetor.guitarpal.free.R;
import com.altetor.guitarpal.free.main.GuitarPal;
import com.google.analytics.tracking.android.EasyTracker;

public class AboutScreen extends Activity {
	
	public Activity activity;

	private Button rateButton;
	private Button fullVersionButton;
	private ImageView websiteImage;
	private TextView versionText;
	private TextView titleText;
	private String versionString;
	private String[] versionParts;
	
	String playStoreUrl ="https://play.google.com/store/apps/details?id=com.altetor.guitarpal.free";
	String websiteUrl = "http://www.studio.example?ref=gpa";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;

		setContentView(R.layout.about);
		PreferenceManager
				.getDefaultSharedPreferences(this);
		
		fullVersionButton = (Button) findViewById(R.id.btn_gotofullversion);
		// Runs before the listeners below are set; updateLabels looks up its own views, so it does
		// not depend on fields assigned later in onCreate.
		updateLabels();
		rateButton = (Button) findViewById(R.id.btn_rate_it);
		rateButton.setOnClickListener(new AboutScreenStoreListener(this));
		websiteImage = (ImageView) findViewById(R.id.txt_altetor);
		websiteImage.setOnClickListener(new AboutWebsiteListener(this));
		
	}

	public void updateLabels() {
		titleText = (TextView) findViewById(R.id.imageViewTitleText);
		versionText = (TextView) findViewById(R.id.versionText);
		fullVersionButton = (Button) findViewById(R.id.btn_gotofullversion);
		if(GuitarPal.isProVersion()) {
			// INVISIBLE hides the button but keeps its layout space, so the rest of the screen
			// does not shift.
			fullVersionButton.setVisibility(View.INVISIBLE);
			fullVersionButton.setEnabled(false);
			versionString = this.getString(R.string.proVersionAsString);
			// The string must contain a colon: for "A:B" the title becomes "A" and the version
			// line "B " plus the version name; with no colon, versionParts[1] throws
			// ArrayIndexOutOfBoundsException.
			versionParts = versionString.split(":");
			titleText.setText(versionParts[0]);
			versionText.setText(versionParts[1] + " " + getVersionName());
		} else {
			fullVersionButton.setVisibility(View.VISIBLE);
			fullVersionButton.setEnabled(true);
			// A new listener is attached on each call, replacing the one set before.
			fullVersionButton.setOnClickListener(new AboutUpgradeListener(this));
			versionString = this.getString(R.string.freeVersionAsString);
			versionParts = versionString.split(":");
			titleText.setText(versionParts[0]);
			versionText.setText(versionParts[1] + " " + getVersionName());
		}
	}
	
	public String getVersionName() {
		String version = "";
		try {
		    version = getPackageManager().getPackageInfo(
		      getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException exception){
		}
		return version;
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateLabels();
	}
	
    @Override
    public void onStart() {
        super.onStart();
      EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }
}
