/*
 * Shows an ad rendered in a GLSurfaceView: it fetches an ad description from MyshareAdCenter,
 * parses it with Gson into a DynamicAdVO, and loads the asset package at its cell_package_path
 * through the inherited loadAsset and unloadAsset calls. The path is remembered in mAssetPath, and
 * loading waits for onSurfaceCreated when no surface exists yet; mLoaded and mSurfaceCreated gate
 * this, and every asset load or unload runs on the GL thread via queueEvent. Commands arrive
 * through onCommand, which answers device and app queries directly, forwards click, URL and
 * unknown commands to the ICommandHandle, and reports results to the AdListener on mHandler's
 * thread.
 */
package com.melvinia.mini;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.melvinia.core.mini.JellyFishNativeWrapper;
import com.melvinia.mini.command.CommandInfo;
import com.melvinia.mini.command.ICommandHandle;
import com.melvinia.mini.controller.DynamicAdVO;
import com.melvinia.mini.controller.MyshareAdCenter;
import com.melvinia.mini.utils.Common;
import com.melvinia.mini.utils.PrintUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AdWrapper extends JellyFishNativeWrapper {

    private static final String TAG = "tag_ads_AdWrapper";
    private static final boolean DEBUG = false;
    /**
     * Command type that statisticNotFill sends through onCommand, with the ad position as its
     * parameter, when no ad comes back.
     */
    private static final int E3D_STATISTIC_NOT_FILL = 268435456;
    /**
     * Command type that onCommand answers with the configured ad position as a decimal string.
     */
    private static final int AD_DISPLAY_POS = 654;

    /**
     * Set once a queued asset load has run; loadDynamicAds refuses to load while it is true, and
     * onSurfaceDestroyed and resetLoadParams clear it.
     */
    private boolean mLoaded = false;
    /**
     * True between onSurfaceCreated and onSurfaceDestroyed; load requests made while it is false
     * only record the path.
     */
    private boolean mSurfaceCreated = false;
    private Handler mHandler;
    private ICommandHandle mCommandHandle;
    private Config mConfig;
    /**
     * Last asset package path handed in or fetched; onSurfaceCreated and reLoadAd() load it later,
     * so it outlives loss of the surface.
     */
    private String mAssetPath;

    private AdListener mAdListener;

    /**
     * Both stay null until their setters run, and are only passed on to downloadOrOpenUrl.
     */
    private ComponentName mComponentName = null;
    private String mComponentKeyUrl = null;

    /**
     * Per-instance ad settings, changed in place by the setters below; the no-arg constructor
     * gives autoLoad and loadInSurfaceCreated true, size and position 0, and autoUnload true but
     * not yet chosen by the caller.
     */
    public static class Config {
        public boolean autoLoad;
        public boolean loadInSurfaceCreated;
        public int adSize;
        public int adPosition;
        public boolean autoUnload;
        /**
         * Records that setAutoUnload was called, so setAdPosition(1) no longer overrides the
         * caller's choice.
         */
        public boolean isSet_autoUnload;

        public Config() {
            autoLoad = true;
            loadInSurfaceCreated = true;
            adSize = 0;
            adPosition = 0;
            autoUnload = true;
            isSet_autoUnload = false;
        }

        public Config(boolean autoLoad, boolean loadInSurfaceCreated) {
            this.autoLoad = autoLoad;
            this.loadInSurfaceCreated = loadInSurfaceCreated;
            adSize = 0;
            adPosition = 0;
            autoUnload = true;
            isSet_autoUnload = false;
        }
    }

    public AdWrapper(Context context, Handler handler, Config config) {
        super(context);
        mHandler = handler;
        // A null config falls back to the defaults of Config().
        if (config != null) {
            mConfig = config;
        } else {
            mConfig = new Config();
        }
        // for handle commands all by extra command handler.
        mCommandHandle = MyshareAdCenter.getInstance(mContext)
                .GetCommandHandle();
    }

    /* ********************************************** Renderer **************************************************** */

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config); // create context.
        createScene(); // create scene.
        // Shares the lock with loadAd(String), so a path stored just before the surface appears is
        // either seen here or reloaded by that method.
        synchronized (this) {
            // Only the first callback after creation or destruction triggers a load.
            if (!mSurfaceCreated) {
                mSurfaceCreated = true;
                // Both branches load only when loadInSurfaceCreated is set and a path is known, so
                // autoLoad does not change the outcome here.
                if (mConfig.autoLoad && mConfig.loadInSurfaceCreated) {
                    if (!TextUtils.isEmpty(mAssetPath)) {
                        loadDynamicAds(mAssetPath);
                    }
                } else if (mConfig.loadInSurfaceCreated
                        && !TextUtils.isEmpty(mAssetPath)) {
                    loadDynamicAds(mAssetPath);
                }
            }
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        // Flags are cleared before the superclass tears down, so later load calls only store the
        // path until the next onSurfaceCreated.
        mSurfaceCreated = false;
        mLoaded = false;
        super.onSurfaceDestroyed();
    }

    /* ********************************************** Renderer End ************************************************* */

    public void setComponentName(ComponentName filterComponentName) {
        mComponentName = filterComponentName;
    }

    public void setComponentKeyUrl(String filterItemName) {
        mComponentKeyUrl = filterItemName;
    }

    /* ********************************************** Load & Reload Ad. ********************************************* */

    public void loadDynamicAds(final String assetsPath) {
        // Stored first even when nothing can load now, so onSurfaceCreated can pick it up later.
        mAssetPath = assetsPath;
        if (getGLSurfaceView() == null) {
            Log.e(TAG, "surfaceview is null. error!");
        } else if (mLoaded || !mSurfaceCreated) {
            Log.w(TAG, "loaded:" + mLoaded + ",surface:" + mSurfaceCreated);
        } else {
            getGLSurfaceView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the GL thread because several calls can queue runnables
                    // before the first one runs and sets mLoaded.
                    if (!mLoaded) {
                        // The group id from loadAsset is what unloadAsset needs later; -1 means
                        // nothing is held.
                        mFingureGroupId = loadAsset(assetsPath);
                        mLoaded = true;
                        onSurfaceChanged();
                    }
                }
            });
        }
    }

    /**
     * Unloads on the GL thread but leaves mLoaded set, so a later loadDynamicAds returns early
     * while reLoadAd still loads.
     */
    public void unloadDynamicAds() {
        if (getGLSurfaceView() == null) {
            Log.e(TAG, " ******** glsurfaceview is null. error!");
        } else {
            getGLSurfaceView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mFingureGroupId != -1) {
                        unloadAsset(mFingureGroupId);
                        mFingureGroupId = -1;
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setAdSize(int adSize) {
        mConfig.adSize = adSize;
    }

    public void setAdPosition(int adPosition) {
        mConfig.adPosition = adPosition;
        // Position 1 turns autoUnload off unless setAutoUnload was already called:
        // setAutoUnload(true) then setAdPosition(1) keeps it true, while setAdPosition(1) alone
        // makes it false.
        if (1 == adPosition) {
            if (!mConfig.isSet_autoUnload) {
                mConfig.autoUnload = false;
            }
        }
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Marks the choice as explicit so later setAdPosition calls leave it alone.
     */
    public void setAutoUnload(boolean unload) {
        mConfig.autoUnload = unload;
        mConfig.isSet_autoUnload = true;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    /**
     * Fetches on a new thread using the current size and position; listener callbacks are posted
     * to mHandler, and the GL load itself goes through reLoadAd.
     */
    public void loadAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adString = MyshareAdCenter.getInstance(mContext).GetAd(
                        mConfig.adSize, mConfig.adPosition);
                // An empty reply counts as no fill: it is reported through onCommand and through
                // onAdFailedToLoad(0).
                if (TextUtils.isEmpty(adString)) {
                    statisticNotFill(); // statistic not fill.
                    if (mAdListener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdListener.onAdFailedToLoad(0);
                            }
                        });
                    }
                } else {
                    DynamicAdVO ad = null;
                    try {
                        ad = new Gson().fromJson(adString, DynamicAdVO.class);
                    } catch (JsonParseException e) {
                        // A reply that is not an ad counts as an ad without a package path.
                    }
                    // A parse failure or a missing package path ends here with neither listener
                    // callback.
                    if (ad != null && !TextUtils.isEmpty(ad.cell_package_path)) {
                        // Kept so onSurfaceCreated can load it later, because reLoadAd does
                        // nothing while no surface exists.
                        mAssetPath = ad.cell_package_path;
                        // onAdLoaded is posted before the asset load is queued, so it can fire
                        // before the ad is drawn.
                        if (mAdListener != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdListener.onAdLoaded();
                                }
                            });
                        }
                        reLoadAd(ad.cell_package_path);
                    }
                }
            }
        }).start();
    }

    /**
     * Takes ad JSON directly instead of fetching it; under the lock shared with onSurfaceCreated
     * it only stores the path before the surface exists and stores then reloads it afterwards, and
     * input without a package path is logged only in the first case.
     */
    public void loadAd(String adsString) {
        DynamicAdVO adVo = new Gson().fromJson(adsString, DynamicAdVO.class);
        synchronized (this) {
            if (!mSurfaceCreated) {
                if (adVo != null && !TextUtils.isEmpty(adVo.cell_package_path)) {
                    mAssetPath = adVo.cell_package_path;
                } else {
                    Log.e(TAG, " adsString is empty, adsString:" + adsString);
                }
            } else {
                if (adVo != null && !TextUtils.isEmpty(adVo.cell_package_path)) {
                    mAssetPath = adVo.cell_package_path;
                    reLoadAd(mAssetPath);
                }
            }
        }
    }

    /**
     * Reloads the last known path; does nothing when none has been stored.
     */
    public void reLoadAd() {
        if (!TextUtils.isEmpty(mAssetPath))
            reLoadAd(mAssetPath);
    }

    /**
     * Its argument is an asset path; on the GL thread any held group is unloaded before the new
     * load, and without a surface the call is dropped, leaving only the stored mAssetPath.
     */
    private void reLoadAd(final String adsString) {
        if (getGLSurfaceView() == null) {
            Log.e(TAG, " ******** glsurfaceview is null. error!");
        } else {
            if (mSurfaceCreated) {
                getGLSurfaceView().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mFingureGroupId != -1) {
                            unloadAsset(mFingureGroupId);
                            mFingureGroupId = -1;
                        }
                        mFingureGroupId = loadAsset(adsString);
                        mLoaded = true;
                        onSurfaceChanged();
                    }
                });
            }
        }
    }

    /* ***************************************** Override Methods. *************************************************** */

    @Override
    protected void resetLoadParams() {
        // Clears only the loaded flag, so the next loadDynamicAds queues a load again; the group
        // id is untouched.
        mLoaded = false;
    }

    @Override
    public String onCommand(int type, final String stringParam) {
        // Parsed for every command; null when the parameter is empty or not valid JSON, and used
        // only by the native app case.
        final CommandInfo commandInfo = getCommandInfo(stringParam);

        // Only logged; each case below that needs the handler checks it for null itself.
        if (mCommandHandle == null) {
            PrintUtil.e("tag_ads_AdWrapper ******************** mCommandHandle is null, can not handle command .......Plasae Check JellyFishWrapper.");
        }
        // Cases that return answer directly; cases that break go on to super.onCommand, whose
        // result is returned.
        switch (type) {
            case E3D_DEVICE_SERIAL: {
                return Common.getDeviceID(mContext);
            }
            case E3D_DEVICE_IMSI: {
                return Common.getSubscriberId(mContext);
            }
            case E3D_DEVICE_BRAND: {
                return Build.BRAND;
            }
            case E3D_DEVICE_MODEL: {
                return Build.MODEL;
            }
            case E3D_APP_VERSION_CODE: {
                return String.valueOf(Common.getVersionCode(mContext));
            }
            case E3D_APP_VERSION_NAME: {
                return Common.getVersionName(mContext);
            }
            case AD_DISPLAY_POS: {
                return String.valueOf(mConfig.adPosition);
            }
            case E3D_NETWORK_STATUS: {
                return String.valueOf(Common.isWifiConnected(mContext));
            }
            case E3D_STATUS_HEIGHT: {
                return "" + Common.getStatusHeight();
            }
            case E3D_DYNAMIC_VERSION: {
                // Without a command handler the version comes from the app's DYNAMICSDK_VERSION
                // meta-data.
                return mCommandHandle != null ? mCommandHandle.getVersion() : Common.getMetaOfApplication(mContext, "DYNAMICSDK_VERSION");
            }
            case E3D_RECORD_CLICK_NUM: {
                if (mCommandHandle != null) {
                    mCommandHandle.recordClicks(stringParam);
                }
                break;
            }
            case E3D_RECORD_CLICK_ACTION: {
                // Posted to mHandler, so it runs there after onCommand has already returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCommandHandle != null) {
                            mCommandHandle.sendRequest(stringParam);
                        }
                    }
                });
                break;
            }
            case 265: {
                // Without a command handler the answer is "0".
                return mCommandHandle != null ? mCommandHandle.apkStatus(stringParam) : "0";
            }
            case E3D_URL_UPDATE: {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCommandHandle != null) {
                            mCommandHandle.updateURL(stringParam);
                        }
                    }
                });
                break;
            }
            case E3D_DYNAMIC_URL_DOWN_OPEN: {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCommandHandle != null) {
                            mCommandHandle.downloadOrOpenUrl(stringParam, mComponentName, mComponentKeyUrl);
                        }
                        // onAdOpened fires after the open call, even when there is no command
                        // handler.
                        if (mAdListener != null)
                            mAdListener.onAdOpened();
                    }
                });
                break;
            }
            case E3D_OPEN_NATIVE_APP: {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (commandInfo != null) {
                            commandOpenNativeApp(commandInfo);
                        }
                    }
                });
                break;
            }
            case E3D_DYNAMIC_CLOSE: {
                final GLSurfaceView surfaceView = getGLSurfaceView();
                // The asset is unloaded only when autoUnload is on, mNativeClassId is non-zero and
                // a surface exists; onAdClosed is posted either way.
                if (mConfig.autoUnload && mNativeClassId != 0 && surfaceView != null) {
                    surfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (mFingureGroupId != -1) {
                                unloadAsset(mFingureGroupId);
                                mFingureGroupId = -1;
                            }
                        }
                    });
                }
                if (mAdListener != null)
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdListener.onAdClosed();
                        }
                    });
                break;
            }
            // Other types go to the command handler, or to super.onCommand when there is none;
            // statisticNotFill lands here unless its type matches a case above.
            default: {
                if (mCommandHandle != null) {
                    return mCommandHandle.onDefaultCommand(type, stringParam);
                }
            }
        }
        return super.onCommand(type, stringParam);
    }

    /**
     * Broadcasts an intent whose action is the app package plus ".close_lock_screen" with the
     * isFolat flag; its effect depends on whatever receiver listens for that action.
     */
    protected void unLock(boolean isFolat) {
        Intent intent = new Intent(mContext.getPackageName() + ".close_lock_screen");
        intent.putExtra("isFolat", isFolat);
        mContext.sendBroadcast(intent);
    }

    private void commandOpenNativeApp(CommandInfo info) {
        if (mContext == null) {
            Log.e(TAG, " ******** mContext is null ! ");
            return;
        }
        // The broadcast goes out before any launch attempt, even if the launch then fails.
        unLock(true);
        PackageManager packageManager = mContext.getPackageManager();
        // Without an activity name the package's launch intent is used; getLaunchIntentForPackage
        // returns null when the package has no launcher activity, and then nothing starts.
        if (TextUtils.isEmpty(info.activity_name)) {
            Intent intent = packageManager.getLaunchIntentForPackage(info.apk_packagename);
            if (intent != null) {
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    if (Common.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // With an activity name the explicit component is tried first; if startActivity
            // throws, the launch intent is tried instead, and failures there are ignored.
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setComponent(new ComponentName(info.apk_packagename, info.activity_name));
            try {
                mContext.startActivity(i);
            } catch (Exception e) {
                // fall back to the package's launch intent
                Intent intent = packageManager.getLaunchIntentForPackage(info.apk_packagename);
                if (intent != null) {
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        if (Common.isIntentAvailable(mContext, intent)) {
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e1) {
                    }
                }
            }
        }
    }

    /* ***************************************** Access Method. ***************************************************** */

    public CommandInfo getCommandInfo(String str) {
        // Returns null for null or empty input and on any parsing exception, so callers must check
        // for null.
        CommandInfo info = null;
        if(!TextUtils.isEmpty(str)){
            try {
                info = new Gson().fromJson(str, CommandInfo.class);
            } catch (Exception e) {
            }
        }

        return info;
    }

    /* ***************************************** Statistic ********************************************************** */

    public void statisticNotFill() {
        // Sends the not-fill command type through onCommand, with the ad position as a string.
        onCommand(E3D_STATISTIC_NOT_FILL, String.valueOf(mConfig.adPosition));
    }
}
