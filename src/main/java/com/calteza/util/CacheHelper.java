/*
 * Creates the app's cache directory, with any missing parent folders, when it does not exist yet.
 */
package com.calteza.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache directory.
 */
public class CacheHelper {

	/** Makes sure the cache directory exists. */
	public static void prepare(Context context) {
		File dir = context.getCacheDir();
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
