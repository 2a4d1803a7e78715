/*
 * Extends JellyFishRenderer with two changes. A wallpaper renderer builds its scene right after
 * the base surface setup. The base setting-item setup is skipped when mSettingItem is already set.
 */
package com.melvinia.xwRender;

import android.content.Context;

import com.melvinia.core.GLSurfaceInterface;
import com.melvinia.core.JellyFishRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the app's renderers. A live wallpaper creates its scene when its surface is created;
 * a setting item preset by the caller is kept.
 */
public class BaseRender extends JellyFishRenderer {

	public BaseRender(Context context, boolean isLiveWallpaper, GLSurfaceInterface glSurfaceInterface) {
		super(context, isLiveWallpaper, glSurfaceInterface);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// createScene runs only after super.onSurfaceCreated has returned, so the base surface
		// setup always comes first.
		if (isWallpaper) {
			createScene();
		}
	}

	@Override
	public void initSettingItem() {
		if (mSettingItem == null) {
			super.initSettingItem();
		}
	}
}
