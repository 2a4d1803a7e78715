/*
 * Opens the system screen for picking or previewing a live wallpaper, choosing the most specific
 * intent that some activity can handle. On API levels above 15, it tries the change action with
 * the target component, then the plain change action, then the generic chooser. Older levels go
 * straight to the chooser. If nothing resolves, it shows a toast and reports false.
 */
package com.melvinia.core.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

public class LiveWallpaperHelper {
    

    /**
     * @param packageName
     *            要启动的Live Wallpaper 所在包名
     * @param className
     *            假如同一包名下只有一个的话,className 可传null
     */
    public static boolean setLiveWallpaper(Activity activity, String packageName, String className) {
        // An empty or null package name returns false before any intent is built.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = new Intent();
        final String action = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.setAction(action);
            // With a null class name, no component extra is added, so the system screen is not
            // pointed at a specific wallpaper.
            if (className != null) {
                ComponentName component = new ComponentName(packageName, className);
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
            }
            // Each fallback builds a fresh `Intent`, so the extra from the earlier attempt is not
            // carried over.
            if (!hasResolvableActivity(activity, intent)) {
                intent = new Intent();
                intent.setAction(action);
                if (!hasResolvableActivity(activity, intent)) {
                    intent = new Intent();
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                }
            }
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }
        if (hasResolvableActivity(activity, intent)) {
            // Uses request code 1, so the activity's `onActivityResult` sees that code when the
            // screen closes.
            activity.startActivityForResult(intent, 1);
        } else {
            String tip = "Sorry! Your Phone looks like NOT support Live Wallpaper from The App.";
            Locale locale = Locale.getDefault();
            // `Locale.equals` compares language and country exactly, so zh_CN and zh_TW match
            // while plain zh does not.
            if (Locale.SIMPLIFIED_CHINESE.equals(locale) || Locale.PRC.equals(locale)
                    || Locale.TRADITIONAL_CHINESE.equals(locale) || Locale.TAIWAN.equals(locale)) {
                tip = "你的手机貌似不支持程序设置壁纸,去系统设置壁纸";
            }
            Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * 判断是否有 Activity 能处理该 Intent
     */
    public static boolean hasResolvableActivity(Context context, Intent intent) {
        // A null context or intent gives false without querying `PackageManager`.
        boolean available = false;
        if (context != null && intent != null) {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                available = true;
            }
        }
        return available;
    }

}
