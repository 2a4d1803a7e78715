/*
 * Makes an E3dEngine whose renderer is a WallpaperRender, built with the wallpaper service's base
 * context, the live-wallpaper flag set to true and this engine's GL surface view; surface creation
 * is passed straight to the superclass.
 */
package com.melvinia.xwEngine;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.wallpaper.free.E3dEngine;
import com.melvinia.xwRender.WallpaperRender;

public class WallpaperEngine extends E3dEngine {
	private static String TAG = WallpaperEngine.class.getSimpleName();
	private WallpaperService ws;

	public WallpaperEngine(WallpaperService wallpaperService) {
		super(wallpaperService);
		this.ws = wallpaperService;
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
	}

	@Override
	protected JellyFishRenderer createJellyFishRenderer() {
		return new WallpaperRender(ws.getBaseContext(),true, getGLSurfaceView());
	}

}
