/*
 * Writes debug-level log messages, all under one fixed tag.
 */
package com.milavia.mac.side.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "LogUtil";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
