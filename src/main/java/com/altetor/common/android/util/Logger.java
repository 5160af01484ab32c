/*
 * Thin static wrappers that pass tag, message and throwable straight to android.util.Log; both log
 * overloads write at info level, the same level as info.
 */
package com.altetor.common.android.util;

import android.util.Log;

/** Writes the app's log lines to the Android log. */
public class Logger {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String tag, String msg, Throwable throwable) {
		Log.i(tag, msg, throwable);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg, Throwable throwable) {
		Log.e(tag, msg, throwable);
	}
}
