/*
 * Runs on its own thread. It saves the package as <packageName>.apk in the download folder,
 * passing each percent to the upgrade screen, then starts the installer and sends MSG_DONE.
 * MSG_DONE (101) and MSG_FAILED (102) sit above 100 so the screen can tell them apart from
 * progress.
 */
package com.xw.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calteza.util.DIYUtil;
import com.xw.activity.UpgradeVersionActivity;
import com.xw.bean.AppInfoItem;
import com.xw.download.ResourceDownloadTask;

import java.io.File;

/**
 * Downloads the new version's package and hands it to the installer. Codes go back through
 * UpgradeVersionActivity.sendUpdateMessage: 0 to 100 the percent downloaded, then MSG_DONE, or
 * MSG_FAILED.
 */
public class UpgradeTask extends Thread {
	public static final int MSG_DONE = 101;
	public static final int MSG_FAILED = 102;

	private Context context;
	private AppInfoItem appInfo;

	public UpgradeTask(Context context, AppInfoItem appInfo) {
		// Keeps the application context so the thread does not hold on to the calling activity.
		this.context = context.getApplicationContext();
		this.appInfo = appInfo;
	}

	@Override
	public void run() {
		File apk = new File(DIYUtil.downloadPath, appInfo.packageName + ".apk");
		try {
			apk.getParentFile().mkdirs();
			ResourceDownloadTask.download(appInfo.downloadUrl, apk,
					new ResourceDownloadTask.ProgressListener() {
						@Override
						public void onProgress(int percent) {
							UpgradeVersionActivity.sendUpdateMessage(percent);
						}
					});
		} catch (ResourceDownloadTask.HttpStatusException e) {
			// An HttpStatusException only reports the failure; any other exception also deletes
			// the file first.
			UpgradeVersionActivity.sendUpdateMessage(MSG_FAILED);
			return;
		} catch (Exception e) {
			apk.delete();
			UpgradeVersionActivity.sendUpdateMessage(MSG_FAILED);
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// Needed because startActivity is called from a context that is not an activity.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(install);
		UpgradeVersionActivity.sendUpdateMessage(MSG_DONE);
	}
}
