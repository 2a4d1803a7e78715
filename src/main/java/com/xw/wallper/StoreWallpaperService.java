/*
 * Hands the system a new WallpaperEngine each time it asks for an engine; the create and destroy
 * resource hooks of E3dWallpaperService do nothing here.
 */
package com.xw.wallper;

import android.service.wallpaper.WallpaperService;

import com.melvinia.wallpaper.free.E3dWallpaperService;
import com.melvinia.xwEngine.WallpaperEngine;

/**
 * The app's live wallpaper: every engine shows the configured scene, or the saved work once
 * SaveActivity has set it.
 */
public class StoreWallpaperService extends E3dWallpaperService {

	@Override
	protected void createResource() {
	}

	@Override
	protected void destroyResource() {
	}

	@Override
	protected WallpaperService.Engine createEngine() {
		return new WallpaperEngine(this);
	}
}
