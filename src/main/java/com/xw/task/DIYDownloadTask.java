/*
 * Runs on its own thread. The zip is saved beside the target folder as picId.zip, unzipped into
 * the picId folder, and deleted afterwards whatever the outcome. Progress and failure share one
 * message channel, so FAILED (-1) lies outside the 0-100 percent range.
 */
package com.xw.task;

import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.xw.activity.DIYDownloadActivity;
import com.xw.bean.UploadInfo;
import com.xw.download.ResourceDownloadTask;

import java.io.File;
import java.io.IOException;

/**
 * Downloads a shared work (the zip at its resource URL) and unzips it into
 * DIYUtil.wallpaperPath/picId. Progress goes to DIYDownloadActivity.sendMessageWhat as what =
 * percent (0-100), a failure as what = FAILED; when done the work's local path is set and
 * DIYDownloadActivity.notifyDownloadComplete is called.
 */
public class DIYDownloadTask extends Thread {
	public static final int FAILED = -1;

	private final DIYDownloadActivity activity;
	private final UploadInfo info;
	private final String picId;

	public DIYDownloadTask(DIYDownloadActivity activity, UploadInfo info, String picId) {
		this.activity = activity;
		this.info = info;
		this.picId = picId;
	}

	@Override
	public void run() {
		File dir = new File(DIYUtil.wallpaperPath, picId);
		File zip = new File(DIYUtil.wallpaperPath, picId + ".zip");
		try {
			zip.getParentFile().mkdirs();
			ResourceDownloadTask.download(info.getResourceUrl(), zip,
					new ResourceDownloadTask.ProgressListener() {
						@Override
						public void onProgress(int percent) {
							DIYDownloadActivity.sendMessageWhat(percent);
						}
					});
			ResourceDownloadTask.unzip(zip, dir);
		} catch (IOException e) {
			// Removes whatever the unzip had written, so a failed work leaves no folder behind;
			// the finally still deletes the zip after this return.
			AppUtil.deleteDirectory(dir.getPath());
			DIYDownloadActivity.sendMessageWhat(FAILED);
			return;
		} finally {
			zip.delete();
		}
		// Reached only on success, so the local path is set before the activity is told.
		info.setLocalPath(dir.getPath());
		DIYDownloadActivity.notifyDownloadComplete(info);
	}
}
