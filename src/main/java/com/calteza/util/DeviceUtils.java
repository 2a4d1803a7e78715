/*
 * Opens system settings pages from an Activity. Each goes through start, which swallows
 * ActivityNotFoundException, so a device lacking the page does nothing instead of crashing.
 */
package com.calteza.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings pages that the lock screen setup guide points to.
 */
public class DeviceUtils {

	/** The details page of the current home app, where its "open by default" can be cleared. */
	public static void openClearDefaultSettings(Activity activity) {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// Resolves the activity that answers the HOME intent; with no match, the app's own package
		// is used instead.
		ResolveInfo info = activity.getPackageManager().resolveActivity(home, 0);
		String packageName = info != null ? info.activityInfo.packageName : activity.getPackageName();
		openDetails(activity, packageName);
	}

	/** The details page of this app. */
	public static void openPreventHomeSettings(Activity activity) {
		openDetails(activity, activity.getPackageName());
	}

	/** The security settings, where the system lock screen is turned off. */
	public static void openCloseSysLockSettings(Activity activity) {
		start(activity, new Intent(Settings.ACTION_SECURITY_SETTINGS));
	}

	private static void openDetails(Activity activity, String packageName) {
		// The package: URI selects which app's details page opens; for example, package name p
		// gives "package:p".
		start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + packageName)));
	}

	private static void start(Activity activity, Intent intent) {
		// No caller learns whether the page opened.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
