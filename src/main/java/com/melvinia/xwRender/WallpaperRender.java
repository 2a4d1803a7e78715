/*
 * Renders the live wallpaper and, on each resume, reloads the scene when the stored wallpaper path
 * has changed. The reload is queued on the GL thread of each registered engine whose renderer has
 * this renderer's native class id. Resume and pause are each announced by a broadcast.
 */
package com.melvinia.xwRender;

import android.content.Context;
import android.content.Intent;

import com.melvinia.core.GLSurfaceInterface;
import com.melvinia.core.GLSurfaceView;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.wallpaper.free.E3dEngine;
import com.melvinia.wallpaper.free.E3dWallpaperService;
import com.xw.Application.MyApp;
import com.calteza.util.ActionConstants;
import com.calteza.util.AppUtil;
import com.calteza.util.PrefUtil;

import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallpaperRender extends BaseRender {
	private static final String TAG = WallpaperRender.class.getSimpleName();

	public WallpaperRender(Context context,boolean isLiveWallpaper,GLSurfaceInterface glSurfaceInterface) {
		super(context,isLiveWallpaper,glSurfaceInterface);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
	}

	@Override
	public void onCommand(int cmd, String param) {
		super.onCommand(cmd, param);
	}

	@Override
	public void onResume() {
		super.onResume();
		final String wallpaperPath = PrefUtil.getString(MyApp.getInstance(),"key_wallpapser_path");
		// An unchanged path skips the reload; the stored name is updated first, so the next resume
		// compares against the new path.
		if (!mSettingItem.mArchiveName.equals(wallpaperPath)) {
			mSettingItem.mArchiveName = wallpaperPath;

			// The engines collection is locked while it is iterated, and entries whose engine has
			// been collected are skipped.
			synchronized (E3dWallpaperService.engines) {
				for (WeakReference<E3dEngine> weakReference : E3dWallpaperService.engines) {
					E3dEngine e3dEngine = weakReference.get();
					if (e3dEngine != null) {
						final GLSurfaceView glSurfaceView = e3dEngine.getGLSurfaceView();
						if (glSurfaceView != null) {
							JellyFishRenderer renderer = e3dEngine
									.getRenderer();
							if (renderer != null
									&& renderer.mNativeClassId == mNativeClassId){
								glSurfaceView.queueEvent(new Runnable() {
									// Runs on the GL thread: locale and channel are set before
									// createScene, which gets an empty scene file name, and
									// surfaceChanged then reapplies the stored size.
									public void run() {
										renderer.setLocale(Locale.getDefault());
										renderer.setChannel(AppUtil.getMetaData(MyApp.getInstance(),"UMENG_CHANNEL")); 
										renderer.createScene("FileSystem",
												wallpaperPath, "",
												renderer.mNativeClassId);
										renderer.surfaceChanged(renderer.mWidth, renderer.mHeight, renderer.mNativeClassId);
									}
								});
							}
						}
					}
				}
			}
		}
		// Sent on every resume, whether or not the scene was reloaded.
		mContext.sendBroadcast(new Intent(ActionConstants.ACTION_WALLPAPER_RESUME));
	}

	@Override
	public void onPause() {
		super.onPause();
		mContext.sendBroadcast(new Intent(ActionConstants.ACTION_WALLPAPER_PAUSE));
	}
}
