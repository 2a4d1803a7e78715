/*
 * The preview activity's main message handler, dispatching by what code to resource loading,
 * deletion, the store, menus and saving. Loading finds a folder from the message path, copies
 * background files into an exhibit once, records the folder in the static resource_list and passes
 * it to OperateTx with exhibit or finger flags. Saving runs a fixed chain: prepare, font, scene
 * processing, copies, app xml, capture and finish, and then a delayed switch to SaveActivity.
 * State lives on the activity and on static fields of PreViewActivity, ActivityStack and DIYUtil,
 * so the order of these steps matters.
 */
package com.melvinia.libso;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.xw.activity.TxStoreActivity;
import com.xw.bean.TxEntry;
import com.xw.dataorid.AppSettings;
import com.xw.calteza.R;
import com.calteza.util.ActivityStack;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.calteza.util.TxFlags;

import java.io.File;

final class TxHandler extends Handler {
	final PreViewActivity activity;

	TxHandler(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		// what values: 1 resets creation state, 2 loads a resource, 5 and 9 delete, 6 opens the
		// store, 7 builds a menu, 8 saves.
		if (msg.what == 1) {
			// Both creation guards are cleared together, and what 1 carries no payload.
			activity.isCreateingTX = false;
			activity.quickClick = 0;
		} else if (msg.what == 2) {

			// arg1 is the item position, kept as last_exhi_position only for exhibits.
			int which = msg.arg1;
			String fullPath = (String) msg.obj;
			// obj must contain "/". For example, "/a/b/c/x" gives path "/a/b/c" and updatePath
			// "c".
			String path = fullPath.substring(0, fullPath.lastIndexOf("/"));

			String updatePath = path.substring(path.lastIndexOf("/") + 1,
					path.length());

			String exhi_path = "";

			File file = new File(path);

			// If the folder is missing, exhi_path stays "" and the message does nothing.
			if (file.exists()) {

				File[] files = file.listFiles();
				// path must be a directory. The last entry not named "thumbnail" wins, and
				// listFiles order is unspecified.
				for (int i = 0; i < files.length; i++) {
					File tfile = files[i];
					if (!tfile.getName().equals("thumbnail")) {
						exhi_path = tfile.getAbsolutePath();
					}
				}

			}

			// If no such entry exists, nothing is loaded or recorded.
			if (!exhi_path.equals("")) {
				// Keys are entry paths and values are folder names; when an entry comes again, its
				// value is overwritten.
				PreViewActivity.resource_list.put(exhi_path, updatePath);
				// "exhibition" is tested first, so a path that also contains "fingure" or "decal"
				// is handled as an exhibit.
				if (fullPath.contains("exhibition") || fullPath.contains("fingure")
						|| fullPath.contains("decal")) {

					if (fullPath.contains("exhibition")) {

						
						// The previous exhibit, if it is another one, is dropped from resource_list
						// before last_exhi_path is replaced.
						if (!exhi_path.equals(activity.last_exhi_path)) {
							// When the same exhibit comes again, nothing is removed, so the entry
							// just put stays.
							PreViewActivity.resource_list.remove(activity.last_exhi_path);
						}

						activity.last_exhi_path = exhi_path;

						// Background images image1 through bgNum and imageConfig are copied at
						// most once per exhi_path, tracked by exhiPathMap. They are skipped if
						// fullPath is in exhi_use_list.
						if (!ActivityStack.exhiPathMap.containsKey(exhi_path)) {
							
							if (!PreViewActivity.exhi_use_list.containsKey(fullPath)) {
								// 拷贝背景资源
								for (int i = 1; i <= activity.bgNum; i++) {
									
									// For example, bgNum 3 copies image1 through image3 ".jpg.aes"
									// and then the config. bgNum 0 copies only the config.
									DIYUtil.copyFile(
											DIYUtil.tempBgPath + "/image" + i
													+ ".jpg.aes",
											exhi_path + "/image" + i + ".jpg.aes");
								}
								DIYUtil.copyFile(DIYUtil.tempBgPath
										+ "/imageConfig.lua.aes", exhi_path
										+ "/imageConfig.lua.aes");
								
								Log.v("copy1", "copy");
							}
							
							// The folder is marked even when the copy was skipped because of
							// exhi_use_list, so later messages for it skip both checks.
							ActivityStack.exhiPathMap.put(exhi_path, exhi_path);
						}
						
						

						// The flags mean add, exhibit and not finger.
						activity.OperateTx(exhi_path, updatePath, true, true, false);

						activity.last_exhi_position = which;

					} else if(fullPath.contains("fingure"))
					{

						// 释放之前加载资源
						if (!exhi_path.equals(activity.last_finger_path)) {
							PreViewActivity.resource_list.remove(activity.last_finger_path);
						}

						activity.last_finger_path = exhi_path;

						// Only fingers and exhibits pass updatePath as the name; decals and plain
						// resources pass an empty name.
						activity.OperateTx(exhi_path, updatePath, true, false, true);

					}else if(fullPath.contains("decal"))
					{
						activity.OperateTx(exhi_path, "", true, false, false);
					}
				} else {
					// 添加tx

					activity.OperateTx(exhi_path, "", true, false, false);

				}

			}

		} else if (msg.what == 4) {
			// nothing to do for this message

		} else if (msg.what == 5) {
			// obj must be a non-null TxEntry, since its local path is read first.
			TxEntry entry = (TxEntry) msg.obj;
			String loc_path = entry.getLocalPath();
			if (entry != null) {
				activity.deleteTx(loc_path);
			}
		} else if (msg.what == 9) {
			// Here obj carries the path string directly, and it goes to the same deletion.
			String loc_path = (String) msg.obj;
			activity.deleteTx(loc_path);
		} else if (msg.what == 6) {

			TxEntry entry = (TxEntry) msg.obj;
			// obj must be a non-null TxEntry.
			int bgId = entry.getBgId();

			// Only bg ids 1 to 4 clear a flag; any other id just opens the store.
			switch (bgId) {
			case 1:
				TxFlags.bgFlag1 = false;
				break;
			case 2:
				TxFlags.bgFlag2 = false;
				break;
			case 3:
				TxFlags.bgFlag3 = false;
				break;
			case 4:
				TxFlags.bgFlag4 = false;
				break;

			default:
				break;
			}

			Intent intent = new Intent(activity,
					TxStoreActivity.class);
			// The result comes back in onActivityResult under REQUEST_DOWNLOAD_TX. The transition
			// call right after the start sets the animation for that switch.
			activity.startActivityForResult(intent, PreViewActivity.REQUEST_DOWNLOAD_TX);
			activity.overridePendingTransition(R.anim.in_to_show, R.anim.out_to_hiden);

		} else if (msg.what == 7) {

			// obj must be an Integer, because unboxing null throws.
			int pos = (Integer) msg.obj;
			activity.initMenu(pos);

		} else if (msg.what == 8) {

			// Clicks on pre_set are disabled for the save, and this handler never re-enables them.
			activity.pre_set.setClickable(false);
			AppUtil.prepareSave();

			activity.createFont();

			// assets资源拷贝
			File baseSceneFile = new File(DIYUtil.baseScenePath);

			try {

				// Each entry under baseScenePath is processed under its own name from there into
				// AppUtil.savePath. An exception on one entry silently skips the rest.
				if (baseSceneFile.exists()) {

					File[] baseScenes = baseSceneFile.listFiles();

					for (int i = 0; i < baseScenes.length; i++) {
						File oneScene = baseScenes[i];
						DIYUtil.processSceneFile(oneScene.getName(),
								oneScene.getName(), DIYUtil.baseScenePath,
								AppUtil.savePath, activity.mRenderer);
					}
				}
			} catch (Exception e) {
			}

			activity.copyAddTxResource();

			// prefix is the save folder's last path segment. It names both the capture and the
			// wallpaper image.
			String prefix = AppUtil.savePath.substring(
					AppUtil.savePath.lastIndexOf("/") + 1,
					AppUtil.savePath.length());

			// The app id and the version code (as a string) go in, along with the fixed string
			// "0.4.4".
			DIYUtil.getInstance(activity).writeAppXml(
					AppUtil.savePath,
					AppSettings.getAppId(activity),
					"" + AppSettings.getVersionCode(activity),
					"0.4.4");

			// CaptureTask is an inner class of the activity, so it is built through activity.new.
			activity.new CaptureTask(prefix).execute();
			// finishSave is called right after the capture task's execute has been called.
			AppUtil.finishSave();

			activity.wait_rl.setVisibility(View.VISIBLE);
			// wait_rl and pb become visible here; OpenSaveRunnable hides them, together with
			// pb_tv. The delayed post goes to the static updateHandler, not to this handler.
			activity.pb.setVisibility(View.VISIBLE);

			// The result screen opens 2000 ms later through OpenSaveRunnable.
			PreViewActivity.updateHandler.postDelayed(new OpenSaveRunnable(this, prefix), 2000L);
		}
	}
}
