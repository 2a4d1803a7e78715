/*
 * Every message goes out at debug level under one fixed tag.
 */
package com.melvinia.core.utils;

import android.util.Log;

/**
 * Log wrapper of the core helpers.
 */
public class LogUtils {
	private static final String TAG = "melvinia";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
