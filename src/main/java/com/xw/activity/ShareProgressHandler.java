/*
 * Main-thread handler for the result of SaveActivity's upload. Both outcomes dismiss
 * ActivityLauncher's progress dialog first. On success, the UploadInfo from obj is recorded by
 * BitmapHelper under the current work's path, SaveActivity's static finishing flag is set and a
 * toast is shown. On failure, only a toast is shown.
 */
package com.xw.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calteza.util.ActivityLauncher;
import com.xw.bean.UploadInfo;
import com.xw.helper.BitmapHelper;

/**
 * Result of SaveActivity's upload: UPLOAD_DONE with the work's UploadInfo in obj, which is recorded
 * under the work's path, or UPLOAD_FAILED.
 */
public class ShareProgressHandler extends Handler {
	public static final int UPLOAD_DONE = 1;
	public static final int UPLOAD_FAILED = 2;

	final SaveActivity activity;

	ShareProgressHandler(SaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == UPLOAD_DONE) {
			ActivityLauncher.dismissProgress();
			// obj must be an UploadInfo for UPLOAD_DONE, otherwise this cast throws.
			BitmapHelper.getInstance(activity).saveUploadInfo(activity.wallpaperItem.getPath(), (UploadInfo) msg.obj);
			// The flag is static, so it is seen by any SaveActivity code that reads it, not only
			// by this instance.
			SaveActivity.finishing = true;
			Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
		} else if (msg.what == UPLOAD_FAILED) {
			ActivityLauncher.dismissProgress();
			Toast.makeText(activity, "上传失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
