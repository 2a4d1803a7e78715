/*
 * A Runnable that rebuilds a JellyFishRenderer's scene from the saved work at path. It stores a
 * new SettingItem, then calls onCreateScene with the renderer's native class id, and finally lets
 * AppUtil.loadScene add the layers.
 */
package com.xw.activity;

import com.calteza.util.AppUtil;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.libso.PreViewActivity;
import com.melvinia.utils.ConfigFile;

/**
 * Runs on a live wallpaper engine's GL thread: replaces its scene with the saved work at path, then
 * adds the work's layers (its subfolders holding a scene file).
 */
class SyncWallpaperTask implements Runnable {
	final JellyFishRenderer renderer;
	final String path;

	/**
	 * The activity argument is not kept. Only the renderer and the path are used by run.
	 */
	SyncWallpaperTask(SaveActivity activity, JellyFishRenderer renderer, String path) {
		this.renderer = renderer;
		this.path = path;
	}

	@Override
	public void run() {
		// mSettingItem is assigned before onCreateScene, so the scene is created with the work's
		// setting item already in place.
		renderer.mSettingItem = new ConfigFile.SettingItem(SaveActivity.FILE_SYSTEM, path, PreViewActivity.SCENE_FILE);
		renderer.onCreateScene(SaveActivity.FILE_SYSTEM, path, PreViewActivity.SCENE_FILE, renderer.mNativeClassId);
		AppUtil.loadScene(path, renderer);
	}
}
