/*
 * Connects a `GLSurfaceView` renderer's callbacks and the activity lifecycle to the native engine
 * through a private `JellyFishNative` that has this object as its command listener. `createScene`
 * gets a native handle once and stores it in `mNativeClassId`. Every later native call passes that
 * handle, and calls are skipped while it is 0. The surface size is cached in `mWidth`/`mHeight`
 * and pushed to the engine whenever it changes or a scene is created. Destroy, pause and resume
 * run on the GL thread through `queueEvent`, so `setGLSurfaceView` must be called first or those
 * steps do nothing native.
 */
package com.melvinia.core.mini;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class JellyFishNativeWrapper implements JellyFishNative.ICommandLinstener {
    private static final String TAG = JellyFishNativeWrapper.class.getSimpleName();

    // ----control---- //
    public final static int E3D_DEVICE_SERIAL = 0xFF;
    public final static int E3D_DEVICE_IMSI = 0x100;
    public final static int E3D_DEVICE_BRAND = 0x101;
    public final static int E3D_DEVICE_MODEL = 0x102;
    public final static int E3D_APP_VERSION_CODE = 0x103;
    public final static int E3D_APP_VERSION_NAME = 0x104;
    public final static int E3D_SELECT_PACKAGE_EXIT = 0x109;
    public final static int E3D_DYNAMIC_VERSION = 0x10A;
    public final static int E3D_STATUS_HEIGHT = 0x10B;
    public final static int E3D_RECORD_CLICK_ACTION = 0x28A;
    public final static int E3D_RECORD_CLICK_NUM = 0x28B;
    public final static int E3D_DYNAMIC_CLOSE = 0x28D;
    public final static int E3D_URL_UPDATE = 0x28F;
    public final static int E3D_UPDATE_WEIGHT = 0x292;
    public final static int E3D_DELETE_CELL = 0x293;
    public final static int E3D_NETWORK_STATUS = 0x291;
    public final static int E3D_DYNAMIC_URL_DOWN_OPEN = 0x320;
    public final static int E3D_OPEN_NATIVE_APP = 0x321;
    public final static int E3D_PREDOWNLOAD_APP = 0x323;
    protected long mFingureGroupId = -1;
    private JellyFishNative mJellyFishNative;
    private GLSurfaceView mGLSurfaceView = null;
    public Context mContext = null;
    /**
     * Volatile, because the GL thread resets it to 0 in `onSurfaceDestroyed` while the calling
     * thread polls it.
     */
    public volatile long mNativeClassId = 0;
    public int mWidth = 0;
    public int mHeight = 0;

    /** One line of a scene_config: archive type, path and scene file. */
    public static class SceneEntry {
        public String type;
        public String path;
        public String fileName;
    }

    /**
     * Set true by `onResume` and false by `onPause`.
     */
    private boolean mResumedTest = false;

    public void setGLSurfaceView(GLSurfaceView glsurfaceview) {
        mGLSurfaceView = glsurfaceview;
    }

    public GLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    public JellyFishNativeWrapper(Context context) {
        mContext = context;
        mJellyFishNative = new JellyFishNative(context);
        mJellyFishNative.setCommandLinstener(this);
    }

    /**
     * A nonzero handle is reused, so repeated calls keep one engine. The hooks run after the
     * handle exists, so they can call `loadAsset` with a valid handle. The size push comes last.
     */
    public final void createScene() {
        if (mNativeClassId == 0) {
            mNativeClassId = mJellyFishNative.surfaceCreated();
        }
        initSettingItem();
        loadExtraScene();
        onSurfaceChanged();
    }

    /**
     * Takes the text after the last separator and drops the last extension. For example,
     * "/a/b/scene.v2.zip" gives "scene.v2". A path with no separator is used whole, because
     * `lastIndexOf` returns -1 and the increment makes it 0. An empty or null path gives "".
     */
    protected String getPacknameByPath(String path) {
        String name = "";
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf(File.separator);
            index++;
            name = path.substring(index, path.length());
            index = name.indexOf(".");
            if (index > -1) {
                name = name.substring(0, name.lastIndexOf("."));
            }
        }
        return name;
    }

    public void loadExtraScene() {
    }

    public void initSettingItem() {
    }

    /**
     * Passes whatever handle is current, which is 0 before `createScene`.
     */
    public long loadAsset(String imagePath) {
        return mJellyFishNative.loadAsset(imagePath, mNativeClassId);
    }

    /**
     * `resetLoadParams` runs after the native unload, so subclass state is cleared only once the
     * asset is gone.
     */
    public void unloadAsset(long assetId) {
        mJellyFishNative.unloadAsset(assetId, mNativeClassId);
        resetLoadParams();
    }

    public void unloadAllAssets() {
        mJellyFishNative.unloadAllAssets(mNativeClassId);
        resetLoadParams();
    }

    protected abstract void resetLoadParams();

    public void setClearEveryFrameGlobal(boolean clearEveryFrame) {
        mJellyFishNative.setClearEveryFrameGlobal(clearEveryFrame, mNativeClassId);
    }

    public boolean getClearEveryFrameGlobal(int globalType) {
        return mJellyFishNative.getClearEveryFrameGlobal(mNativeClassId);
    }

    /**
     * Also called from `createScene` before any size is known. In that case `mWidth` and `mHeight`
     * are still 0.
     */
    public void onSurfaceChanged() {
        if (mNativeClassId != 0) {
            mJellyFishNative.onSurfaceChanged(mWidth, mHeight, mNativeClassId);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String onCommand(int cmd, String params) {
        return "";
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    /**
     * Caches the size first, so a scene created later still receives it.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mWidth = width;
        mHeight = height;
        onSurfaceChanged();
    }

    /**
     * With no engine, clears to opaque black so the frame shows a defined color.
     */
    public void onDrawFrame(GL10 gl) {
        if (mNativeClassId != 0) {
            mJellyFishNative.drawFrame(mNativeClassId);
        } else {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    /**
     * Reorders the arguments, because the native call takes the touch type before the pointer
     * index.
     */
    public void onTouchEvent(int pointerId, int touchType, float x, float y, float alpha) {
        if (mNativeClassId != 0) {
            mJellyFishNative.onTouchEvent(touchType, pointerId, x, y, alpha, mNativeClassId);
        }
    }

    /**
     * Queues `destroyEngine` on the GL thread, then blocks the caller until that thread resets the
     * handle to 0. If the call throws, the exception is swallowed and the handle stays nonzero.
     */
    public void onSurfaceDestroyed() {
        if (0 != mNativeClassId && null != mGLSurfaceView) {
            mGLSurfaceView.queueEvent(new Runnable() {
                public void run() {
                    try {
                        mJellyFishNative.destroyEngine(mNativeClassId);
                        mNativeClassId = 0;
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Wait until the destruction is completed.
        int time = 20;
        // Polls at most 20 times at 50 ms each, so the caller waits up to about one second. It
        // returns early once the handle reads 0. With no `GLSurfaceView` set and a nonzero handle,
        // nothing is queued and the full second passes.
        while (0 != mNativeClassId) {
            if (0 >= time--) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void onResume() {
        mResumedTest = true;
        if (0 != mNativeClassId && null != mGLSurfaceView) {
            // The runnable reads `mNativeClassId` when it runs on the GL thread, not when it is
            // queued.
            mGLSurfaceView.queueEvent(new Runnable() {
                public void run() {
                    mJellyFishNative.onResume(mNativeClassId);
                }
            });
        }
    }

    public void onPause() {
        mResumedTest = false;
        if (0 != mNativeClassId && null != mGLSurfaceView) {
            mGLSurfaceView.queueEvent(new Runnable() {
                public void run() {
                    mJellyFishNative.onPause(mNativeClassId);
                }
            });
        }
    }

}
