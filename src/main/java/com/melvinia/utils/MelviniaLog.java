/*
 * Passes each engine log call unchanged to android.util.Log, at error or debug level.
 */
package com.melvinia.utils;

import android.util.Log;

/**
 * Log wrapper of the engine classes.
 */
public class MelviniaLog {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
