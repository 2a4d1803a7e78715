/*
 * Reads and writes the app's store settings in private SharedPreferences and reads version data
 * from the PackageManager. init registers the device in the background and saves the app key and
 * user token from the reply. Until that succeeds, getAppId and getUserToken return empty strings,
 * and StoreClient sends those in every form header. getSiteType reads through the application
 * instance instead of a passed context.
 */
package com.xw.dataorid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import android.util.Log;

import com.calteza.util.AppUtil;
import com.google.gson.JsonObject;
import com.xw.Application.MyApp;

/**
 * The app's settings towards the store: registration, version, the app key given at
 * registration and the site type. They are kept in the preferences file "preferences_wallpaper".
 */
public class AppSettings {
	public static final String PREFS_NAME = "preferences_wallpaper";
	public static final String KEY_APP_KEY = "app_key";
	public static final String KEY_SITE_TYPE = "site_type";
	/**
	 * Written only by init; KEY_SITE_TYPE is read here but never written in this class.
	 */
	public static final String KEY_USER_TOKEN = "user_token";

	/**
	 * Registers the device with the store server, which answers with the app key and the user
	 * token (stored under KEY_APP_KEY and KEY_USER_TOKEN). A device that holds a token sends it
	 * along and keeps it. Runs off the main thread; a failure leaves the settings as they are.
	 */
	public static void init(final Context context) {
		// Runs on the application's shared pool so that the blocking HTTP call never runs on the
		// caller's thread.
		MyApp.getInstance().coreThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The form header already carries the current app key and token (empty on
					// first run); the reply then replaces both.
					JsonObject reply = StoreClient.postForm(context, "register", "device_info",
							AppUtil.getDeviceInfo(context));
					// A reply missing either field throws inside the try and is only logged, so
					// neither value is written; commit writes synchronously on this worker thread.
					prefs(context).edit().putString(KEY_APP_KEY, reply.get("appkey").getAsString())
							.putString(KEY_USER_TOKEN, reply.get("user_token").getAsString()).commit();
				} catch (Exception e) {
					Log.w("AppSettings", "registration failed: " + e);
				}
			}
		});
	}

	/** The user token given at registration; empty before registration. */
	public static String getUserToken(Context context) {
		return prefs(context).getString(KEY_USER_TOKEN, "");
	}

	/**
	 * Throws IllegalStateException, through packageInfo, if the app's own package cannot be found.
	 */
	public static int getVersionCode(Context context) {
		return packageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return packageInfo(context).versionName;
	}

	/**
	 * The app key given at registration; empty before registration.
	 */
	public static String getAppId(Context context) {
		return prefs(context).getString(KEY_APP_KEY, "");
	}

	/**
	 * The site type of the store (1 = the alternate site); 0 until set.
	 */
	public static int getSiteType() {
		// Uses the application instance, so callers need no context; returns 0 when no value was
		// ever stored.
		return prefs(MyApp.getInstance()).getInt(KEY_SITE_TYPE, 0);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Flags 0 ask for no extra package data; the checked NameNotFoundException is rethrown
	 * unchecked so callers need not declare it.
	 */
	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
