/*
 * Stand-in for Crashlytics' crash reporting: not its maker's code. Nothing is sent: a crash is
 * written to the log under the tag "Crashlytics" before it goes on as usual.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {
	private static boolean started;

	public static synchronized void start(Context context) {
		Log.i("Crashlytics", "crash reporting started for " + context.getPackageName());
		if (started) {
			return;
		}
		started = true;
		final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable error) {
				Log.e("Crashlytics", "crash in " + thread.getName(), error);
				if (next != null) {
					next.uncaughtException(thread, error);
				}
			}
		});
	}
}
