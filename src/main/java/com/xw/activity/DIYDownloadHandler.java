/*
 * Reacts to the shared-work download on the handler's thread. On completion it points
 * AppUtil.scenePath at the work, sets the static finished flag, and opens SaveActivity with the
 * work's name, path and file-system type. On failure it shows a toast and the download button
 * again. Any other message sets the progress bar.
 */
package com.xw.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calteza.util.AppUtil;
import com.xw.calteza.R;
import com.xw.task.DIYDownloadTask;

/**
 * Messages of the shared-work download screen. arg1 = 1: the work is in AppUtil.diyPath, open it
 * in SaveActivity. Otherwise what is the download's percent, or DIYDownloadTask.FAILED.
 */
class DIYDownloadHandler extends Handler {
	final DIYDownloadActivity activity;

	DIYDownloadHandler(DIYDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// arg1 is checked first, so a done message wins whatever its what value is.
		if (msg.arg1 == 1) {
			AppUtil.scenePath = AppUtil.diyPath;
			DIYDownloadActivity.finished = true;
			Intent intent = new Intent(activity, SaveActivity.class);
			// The name is the last path segment: for "/a/b/work" it is "work". A path with no
			// slash gives the whole string, since lastIndexOf returns -1.
			intent.putExtra(SaveActivity.WALLPAPER_NAME, AppUtil.diyPath.substring(AppUtil.diyPath.lastIndexOf("/") + 1));
			intent.putExtra(SaveActivity.WALLPAPER_PATH, AppUtil.diyPath);
			intent.putExtra(SaveActivity.WALLPAPER_TYPE, SaveActivity.FILE_SYSTEM);
			intent.putExtra("from", "diydownload");
			activity.startActivity(intent);
		} else if (msg.what == DIYDownloadTask.FAILED) {
			Toast.makeText(activity, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
			activity.findViewById(R.id.DIYDown_btn).setVisibility(View.VISIBLE);
			activity.downloadProgress.setVisibility(View.GONE);
		} else {
			// what is used as the percent, so FAILED must lie outside the progress values.
			activity.downloadProgress.setProgress(msg.what);
		}
	}
}
