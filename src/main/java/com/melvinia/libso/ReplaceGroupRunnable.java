/*
 * Swaps one renderer scene group for the scene found under a folder. It works like
 * CreateTxRunnable's add branch, but names the group to remove explicitly and keeps no last_*
 * bookkeeping.
 */
package com.melvinia.libso;

import java.io.File;

final class ReplaceGroupRunnable implements Runnable {
	final PreViewActivity activity;
	final String path;
	final String removeName;

	ReplaceGroupRunnable(PreViewActivity activity, String path, String removeName) {
		this.activity = activity;
		this.path = path;
		this.removeName = removeName;
	}

	@Override
	public void run() {

		// Nothing happens unless the scene file exists under path.
		File sceneFile = new File(path + "/" + PreViewActivity.SCENE_FILE);
		// If the file is missing, removeName stays loaded and the size is not applied again.
		if (sceneFile.exists()) {

			try {

				// Removes group removeName, loads path in its place, then reruns surfaceChanged at
				// the current size. An exception stops the rest, so a failed load leaves the group
				// removed.
				activity.mRenderer.removeGroup(removeName,
						activity.mRenderer.mNativeClassId);

				activity.mRenderer.loadSceneAddictive("FileSystem", path, path
						+ "/" + PreViewActivity.SCENE_FILE, activity.mRenderer.mNativeClassId);

				activity.mRenderer.surfaceChanged(activity.mRenderer.mWidth, activity.mRenderer.mHeight,
						activity.mRenderer.mNativeClassId);

			} catch (Exception e) {
			}
		}
	}
}
