/*
 * Fetches an interstitial ad description in the background and, once it holds a package path,
 * opens AdActivity to show it. loadAd clears the state and starts a thread that asks
 * MyshareAdCenter for size 0, position 32; isLoaded turns true once that thread stores a path, and
 * show does nothing until then.
 */
package com.melvinia.mini;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvinia.mini.controller.DynamicAdVO;
import com.melvinia.mini.controller.MyshareAdCenter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

public class InterstitialAd {

    private Context mContext;
    /**
     * Volatile because the fetch thread writes these and callers read them; the path is written
     * before mLoaded turns true, so a true mLoaded comes with its path visible.
     */
    private volatile boolean mLoaded;
    private volatile String mAssetPath;

    public InterstitialAd(Context context) {
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    public void loadAd() {
        // Reset before the thread starts, so isLoaded stays false until a new ad is parsed; a
        // failed fetch leaves it false.
        mLoaded = false;
        mAssetPath = "";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adstring = MyshareAdCenter.getInstance(mContext).GetAd(0, 32);
                if (!TextUtils.isEmpty(adstring)) {
                    DynamicAdVO ad = null;
                    try {
                        ad = new Gson().fromJson(adstring, DynamicAdVO.class);
                    } catch (JsonParseException e) {
                        // A reply that is not an ad leaves nothing loaded.
                    }
                    if (ad != null && !TextUtils.isEmpty(ad.cell_package_path)) {
                        mAssetPath = ad.cell_package_path;
                        mLoaded = true;
                    }
                }
            }
        }).start();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            Intent intent = new Intent(mContext, AdActivity.class);
            Bundle bundle = new Bundle();
            // AdActivity receives action 2 and the asset path under "ads".
            bundle.putInt("action", 2);
            bundle.putString("ads", mAssetPath);
            intent.putExtras(bundle);
            // Nothing starts when no activity resolves.
            if (isIntentAvailable(mContext, intent)) {
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * True only when at least one activity matches with MATCH_DEFAULT_ONLY; a null context or
     * intent gives false.
     */
    private static boolean isIntentAvailable(Context context, Intent intent) {
        if (context != null && intent != null) {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> lstResolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return lstResolveInfo != null && lstResolveInfo.size() > 0;
        }
        return false;
    }
}
