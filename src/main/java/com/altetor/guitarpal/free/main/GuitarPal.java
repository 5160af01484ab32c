package com.altetor.guitarpal.free.main;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

public class GuitarPal extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getAppContext() {
		return context;
	}

	/** The stores write "pro" or "free" as app_variant; anything but "pro" is free. */
	public static boolean isProVersion() {
		return "pro".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("app_variant", "free"));
	}
}
