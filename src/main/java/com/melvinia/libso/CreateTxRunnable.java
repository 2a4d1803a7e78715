/*
 * Adds or removes a scene group in the renderer from a resource folder. For an add, it first drops
 * the previous exhibit or finger group and updates the activity's last_* names, then loads the
 * folder's scene file additively. For a remove, it drops removeName. In both cases the renderer's
 * current size is applied again afterwards.
 */
package com.melvinia.libso;

import android.util.Log;

import java.io.File;

final class CreateTxRunnable implements Runnable {
	final PreViewActivity activity;
	final String path;
	final boolean isAdd;
	final boolean isExhi;
	final String removeName;
	final boolean isFinger;

	CreateTxRunnable(PreViewActivity activity, String path, boolean isAdd, boolean isExhi, String removeName,
			boolean isFinger) {
		this.activity = activity;
		this.path = path;
		this.isAdd = isAdd;
		this.isExhi = isExhi;
		this.removeName = removeName;
		this.isFinger = isFinger;
	}

	@Override
	public void run() {

		File sceneFile = new File(path + "/" + PreViewActivity.SCENE_FILE);
		boolean exists = sceneFile.exists();

		// A missing scene file skips everything, including the resize.
		try {
			// Inside the try, an exception in any step silently skips the steps after it; for
			// example, a failing removeGroup also skips the load and the resize.
			if (exists) {
				if (isAdd) {
					// If isExhi and isFinger are both true, both removals run before the load.
					if (isExhi) {
						
						// The previous exhibit group is removed before last_exhit_name is set to
						// the new one.
						activity.mRenderer.removeGroup(activity.last_exhit_name,
								activity.mRenderer.mNativeClassId);
						
						// For example, removeName "ocean" stores "oceanRes", the group the next
						// exhibit add will remove.
						activity.last_exhit_name = removeName + "Res";
					}
					if (isFinger) {
						Log.v("r1", "last_finger_name->" + activity.last_finger_name);
						// last_finger_path must be non-null. An empty value marks the first finger
						// load, when nothing is removed and last_finger_name is left unchanged.
						if (!activity.last_finger_path.equals("")) {//第一次加载finger不执行删除动作
							activity.mRenderer.removeGroup(activity.last_finger_name,
									activity.mRenderer.mNativeClassId);

							activity.last_finger_name = removeName + "Res";
							Log.v("r1", "last_finger_name->" + activity.last_finger_name);
						}
						
						
					}
					
					
					// The scene loads with type "FileSystem", path as its root and the scene file
					// inside that folder.
					activity.mRenderer.loadSceneAddictive("FileSystem", path, path
							+ "/" + PreViewActivity.SCENE_FILE, activity.mRenderer.mNativeClassId);

					Log.v("r1", "addpath->" + path);
					Log.v("tx11", "load3->" + path);
				} else {// 删除

					// When isAdd is false, path serves only for the existence check and removeName
					// is removed.
					activity.mRenderer.removeGroup(removeName,
							activity.mRenderer.mNativeClassId);

				}

				// surfaceChanged reruns with the unchanged size after every add or remove.
				activity.mRenderer.surfaceChanged(activity.mRenderer.mWidth, activity.mRenderer.mHeight,
						activity.mRenderer.mNativeClassId);

			}
		} catch (Exception e) {
		}

	}
}
