/*
 * Holds shared string keys, request codes and a fixed version string, plus stateless static
 * helpers. The helpers ask the PackageManager whether an intent resolves, read this app's version
 * name and code and a channel value from its meta-data, and map the default locale to a numeric
 * language code. Each helper reads the system afresh on every call and caches nothing.
 */
package com.melvinia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Locale;

/***
 * constants
 */
public class Common {

	public static final String USER_TOKEN = "user_token";

	public static final String APPKEY = "appkey";

	public static final String LANGUAGE = "language";

	public static final String EVENT = "event";

	public static final String VERSION_NAME = "version_name";

	public static final String VERSION_CODE = "version_code";

	public static final String PUBLISHED_CHANNEL = "published_channel";

	public static final String OP_PACAKAGE = "op_package";

	public static final String FROM_PACKAGE = "from_package";

	public static final String CLICK_PAGESTATISTICS_LINK = "http://www.wallpaper-stats.example/open_api/trac/request.php";

	public static final String METHOD = "method";

	public static final String METHOD_NAME = "tracuseropdynamicresource";

	public static final String OBJ_NAME = "objname";

	/**
	 * Fixed version string returned by getVername; it is not related to the package version that
	 * getVersionName reads.
	 */
	private static String vername = "0.4.3";

	public static String MELVINIA_CORE = "melvinia_core";

	public static String getVername() {
		return vername;
	}

	/**
	 * Ordinals follow declaration order, so reordering these constants changes any value derived
	 * from ordinal().
	 */
	public enum REQUEST_CODE

	{
		REQUEST_SET_LIVE_WALLPAPER, CONFIG_PARAMETERS, CHOOSE_LOCAL_PHOTO, TAKE_PHOTO, CROP_IMAGE
	}

	/**
	 * check whether any activity can handle the intent
	 * 
	 * @return true if the intent can be handled
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		// A null context or intent returns false without querying the PackageManager.
		boolean bAvailable = false;
		if (context != null && intent != null) {
			PackageManager packageManager = context.getPackageManager();
			// MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
			// implicit startActivity can launch.
			List<ResolveInfo> list = packageManager.queryIntentActivities(
					intent, PackageManager.MATCH_DEFAULT_ONLY);
			bAvailable = list != null && list.size() > 0;
		}
		return bAvailable;
	}

	public static String getVersionName(Context context) {
		// Starts empty, so a failed lookup returns an empty string; appending a null versionName
		// would add the text "null".
		StringBuffer versionName = new StringBuffer();
		PackageManager pm = context.getPackageManager();
		String pkName = context.getPackageName();
		try {
			PackageInfo pi = pm.getPackageInfo(pkName, 0);
			versionName.append(pi.versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName.toString();
	}

	public static int getVersionCode(Context context) {
		// Falls back to 1 when the package lookup fails.
		int versioncode = 1;
		PackageManager pm = context.getPackageManager();
		String pkName = context.getPackageName();
		try {
			PackageInfo pi = pm.getPackageInfo(pkName, 0);
			versioncode = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versioncode;
	}

	/**
	 * Gets the UMENG_CHANNEL meta-data of the application
	 */
	public static String getMetaOfApplication(Context ctx) {
		ApplicationInfo ai = null;
		try {
			// GET_META_DATA is needed for metaData to be filled; without the flag it stays null
			// and the result is always empty.
			ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Empty when the lookup fails or the application has no meta-data; a missing key becomes
		// the string "null" through String.valueOf.
		String umengChannel = "";
		if (ai != null && ai.metaData != null) {
			umengChannel = String.valueOf(ai.metaData.getString("UMENG_CHANNEL"));
		}
		return umengChannel;
	}

	/**
	 * English or US gives 1, simplified Chinese gives 2, traditional Chinese or Taiwan gives 3,
	 * and any other locale keeps the default 2. Matching uses Locale.equals, so en_GB does not
	 * equal ENGLISH (plain "en") and yields 2.
	 */
	public static short getLanguage() {
		Locale locale = Locale.getDefault();
		short nLanguage = 2;
		if (Locale.SIMPLIFIED_CHINESE.equals(locale))
			nLanguage = 2;
		if (Locale.TRADITIONAL_CHINESE.equals(locale))
			nLanguage = 3;
		if (Locale.TAIWAN.equals(locale))
			nLanguage = 3;
		if (Locale.ENGLISH.equals(locale))
			nLanguage = 1;
		if (Locale.US.equals(locale))
			nLanguage = 1;
		return nLanguage;
	}
}
