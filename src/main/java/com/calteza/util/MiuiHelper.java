/*
 * Answers two lock screen checks: the MIUI version name, read by reflection, and whether overlays
 * may be drawn.
 */
package com.calteza.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * MIUI checks for the lock screen: the MIUI version and whether the app may draw over other apps.
 */
public class MiuiHelper {

	/** The system property ro.miui.ui.version.name, e.g. "V6"; "" off MIUI. */
	public static String getMiuiVersion() {
		try {
			// SystemProperties is hidden from the SDK, so it is reached by reflection; any failure
			// gives "".
			Class<?> properties = Class.forName("android.os.SystemProperties");
			return (String) properties.getMethod("get", String.class, String.class)
					.invoke(null, "ro.miui.ui.version.name", "");
		} catch (Exception e) {
			return "";
		}
	}

	/** Whether overlay windows are allowed; always true before API 23. */
	public static boolean canShowFloatWindow(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// From API 23 overlays need a user grant, so the system is asked.
			return Settings.canDrawOverlays(context);
		}
		return true;
	}
}
