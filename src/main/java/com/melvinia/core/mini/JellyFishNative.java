/*
 * Binds a Java object to the native library loaded when the class is first initialized, and routes
 * integer commands with string parameters to a listener that the owner registers. `surfaceCreated`
 * returns a native handle, and every other native method takes that handle back as `cppClass`.
 * `JellyFishNativeWrapper` creates one instance per wrapper and registers itself as the listener.
 */
package com.melvinia.core.mini;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class JellyFishNative {
    
    private static final String TAG = JellyFishNative.class.getSimpleName();
    
    private Context mContext = null;
    private ICommandLinstener mCommandLinstener;
    private static final String LIB_SO_NAME = "melvinia_core_mini";

    static {
        // Runs once, when the class is initialized. A load failure is only logged, so the class
        // still initializes.
        if (!loadLibrary(null, LIB_SO_NAME)) {
            Log.e(TAG, "melvinia_core library could not be loaded !!!");
        }
    }

    /**
     * Returns false when the name is empty or when System.loadLibrary throws. The
     * context argument is not read.
     */
    public static boolean loadLibrary(Context context, String libName) {
        boolean result = true;
        if (TextUtils.isEmpty(libName)) {
            Log.e(TAG, libName + " is Empty !!!");
            result = false;
        } else {
            try {
                System.loadLibrary(libName);
            } catch (Throwable e) {
                Log.e(TAG, libName + " library could not be loaded !");
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    public JellyFishNative(Context context) {
        mContext = context;
    }

    public interface ICommandLinstener {
        public String onCommand(int cmd, String params);
    }

    public void setCommandLinstener(ICommandLinstener l) {
        mCommandLinstener = l;
    }

    /**
     * Returns the listener's answer. When no listener is set, it logs and returns an empty string
     * rather than null.
     */
    public String onCommand(int cmd, String params) {
        if (mCommandLinstener == null) {
            Log.e(TAG, " ******* ICommandLinstener is null, Please setCommandLinstener first!!");
            return "";
        }
        return mCommandLinstener.onCommand(cmd, params);
    }

    /**
     * The returned handle is what callers pass as `cppClass` to the other native methods. The
     * wrapper treats 0 as "no engine".
     */
    public native long surfaceCreated();

    public native void onSurfaceChanged(int width, int height, long cppClass);

    public native void drawFrame(long cppClass);

    public native void destroyEngine(long cppClass);

    /**
     * Takes the touch type before the pointer index. The wrapper reorders its own arguments to
     * match.
     */
    public native void onTouchEvent(int type, int mPointerIndex, float x, float y, float alpha, long cppClass);

    public native void onPause(long cppClass);

    public native void onResume(long cppClass);

    public native void onStop(long cppClass, boolean forceRealExit);

    public native void setClearEveryFrameGlobal(boolean clearEveryFrame, long cppClass);

    public native boolean getClearEveryFrameGlobal(long cppClass);
    
    public native long loadAsset(String assetPath, long cppClass);

    public native void unloadAsset(long assetId, long cppClass);

    public native void unloadAllAssets(long cppClass);

}
