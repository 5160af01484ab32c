package com.altetor.common.android.util;

import android.os.Build;

/** Tells which app store the device buys from. */
public class StoreDetector {

	/**
	 * @return 2 for the Amazon Appstore (a device made by Amazon), else 1 for Google Play
	 */
	public static int getStoreType() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) ? 2 : 1;
	}
}
