/*
 * Static helpers that read the app's own package data and telephony identifiers, plus string key
 * constants for callers. Each getter catches its lookup failure and returns a fallback value
 * instead of throwing. A null context makes every method except `isIntentAvailable` fail at the
 * first `getPackageManager` or `getSystemService` call.
 */
package com.melvinia.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public class Common {

    public static final String LANGUAGE = "language";

    public static final String VERSION_NAME = "version_name";

    public static final String VERSION_CODE = "version_code";

    public static final String PUBLISHED_CHANNEL = "published_channel";

    public static final String EVENT = "event";

    public static final String FROM_PACKAGE = "from_package";

    public static final String OP_PACAKAGE = "op_package";

    public static final String METHOD_NAME = "tracuseropdynamicresource";

    public static final String OBJ_NAME = "objname";

    public static final String SUFFIX_TIME_INTERVAL = "_interval";

    public static final String DOWNLOAD_FOLDER_NAME = "com.example.downloads";

    /**
     * 判断Intent是否存在,有些手机可能没有如 Live Wallpaper的Intent
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // A null context or intent gives false. `MATCH_DEFAULT_ONLY` keeps only activities that
        // accept the default category, which is what an implicit `startActivity` needs.
        if (context != null && intent != null) {
            final PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            return list != null && list.size() > 0;
        }
        return false;
    }

    /**
     * Returns "" when the package lookup fails. A null `versionName` is appended by `StringBuffer`
     * as the text "null".
     */
    public static String getVersionName(Context context) {
        StringBuffer versionName = new StringBuffer();
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, 0);
            versionName.append(info.versionName);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName.toString();
    }

    public static int getVersionCode(Context context) {
        // Falls back to 1 when the package lookup fails.
        int versionCode = 1;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns "" when the lookup fails or the app has no metadata.
     */
    public static String getMetaOfApplication(Context context) {
        String meta = "";
        ApplicationInfo appInfo = null;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appInfo != null && appInfo.metaData != null) {
            // Appending "" turns a missing key, where `getString` gives null, into the text "null"
            // instead of a null result.
            meta = appInfo.metaData.getString("UMENG_CHANNEL") + "";
        }

        return meta;
    }

    public static String getDeviceID(Context context) {
        String deviceID = "";
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Catches the `SecurityException` that `getDeviceId` throws without phone-state
            // permission, and returns "" in that case. A null ID becomes "null" through the
            // concatenation.
            deviceID = deviceID + mTelephonyMgr.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceID;
    }

    // 唯一的用户ID;
    public static String getSubscriberId(Context context) {
        String subscriberID = "";
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A null from the platform is returned as null here, unlike `getDeviceID`. "" is
            // returned only when the call throws.
            subscriberID = mTelephonyMgr.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return subscriberID;
    }

}
