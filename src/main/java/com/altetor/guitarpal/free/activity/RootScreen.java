/*
 * Hosts the app's three tabs, tune, chord and about, each running its own activity from an Intent
 * under an inflated indicator that shows only an icon. Tab switches go to RootTabChangeListener,
 * which receives this activity. The chord click count lives in the private "prefs" file under
 * "chord_click_counter", the same key ChordsScreen reads to load an interstitial ad once the count
 * reaches 20.
 */
package com.altetor.guitarpal.free.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import com.altetor.guitarpal.free.R;

public class RootScreen extends TabActivity {

	private static final String TAG = RootScreen.class.getName();

	TabHost tabHost;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Must come before setContentView; requesting a window feature after the content is set
		// throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tabhost);
		setupTabs();
	}

	/**
	 * just setup our three tabs and are ready to roll.
	 */
	private void setupTabs() {
		tabHost = getTabHost();
		addTab("tune", R.drawable.tab_tune_drawable, new Intent(this, TuningScreen.class));
		addTab("chord", R.drawable.tab_chord_drawable, new Intent(this, ChordsScreen.class));
		addTab("about", R.drawable.tab_about_drawable, new Intent(this, AboutScreen.class));
		
		tabHost.setOnTabChangedListener(new RootTabChangeListener(this));
	}
	
	final int getChordClickCount() {
		SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		// Returns 0 until a count has been stored.
		return prefs.getInt("chord_click_counter", 0);
	}

	final void setChordClickCount(int count) {
		SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("chord_click_counter", count);
		editor.commit();
	}
	
	/**
	 * Adds a tab with its own indicator view showing the given icon.
	 * 
	 * @param id
	 * @param icon
	 * @param intent
	 */
	private void addTab(String id, int icon, Intent intent) {
		TabHost.TabSpec spec = tabHost.newTabSpec(id);
		// Passing the tab widget as parent with attachToRoot false gives the view matching layout
		// params while addTab attaches it.
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
		ImageView iconView = (ImageView) tabIndicator.findViewById(R.id.tab_indicator_icon);
		iconView.setImageResource(icon);
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}
}
