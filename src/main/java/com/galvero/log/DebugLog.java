/*
 * Wraps android.util.Log so every message goes out under the tag "afsdk". debug and log both write
 * at debug level, and none of these methods read debugEnabled.
 */
package com.galvero.log;

import android.util.Log;

/**
 * Simple logging wrapper around {@link Log} using the "afsdk" tag.
 */
public class DebugLog {

	public static boolean debugEnabled = false;

	public static void debug(String msg) {
		Log.d("afsdk", msg);
	}

	public static void log(String msg) {
		Log.d("afsdk", msg);
	}

	public static void errorWithException(String msg, Exception ex) {
		Log.e("afsdk", msg, ex);
	}

	public static void error(String msg) {
		Log.e("afsdk", msg);
	}

	public static void info(String msg) {
		Log.i("afsdk", msg);
	}

	public static void warn(String msg) {
		Log.w("afsdk", msg);
	}
}
