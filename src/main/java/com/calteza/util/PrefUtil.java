/*
 * Reads and writes strings in the preferences_util file; reads default to "", so callers need no
 * null check.
 */
package com.calteza.util;

import android.content.Context;

/**
 * String values kept in one preferences file of the app, shared by the screens and the live
 * wallpaper.
 */
public class PrefUtil {
	private static final String PREFS_NAME = "preferences_util";

	/** The stored value, or "" when the key was never written. */
	public static String getString(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously, blocking until the file is stored.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
