package com.voipswitch.util;

import android.util.Log;

/**
 * Stand-in for the outside logging library: writes through android.util.Log.
 */
public class Logger {
	private static final String TAG = "SipService";

	public static void error(String message) {
		Log.e(TAG, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}
}
