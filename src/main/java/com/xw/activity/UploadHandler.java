/*
 * Main-thread handler for the result of ShareAndUploadActivity's upload. On success it records the
 * UploadInfo under localPath, dismisses the progress dialog and shares using the type the activity
 * kept in pendingShareType. Both outcomes reset that type to -1.
 */
package com.xw.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calteza.util.ActivityLauncher;
import com.xw.bean.UploadInfo;
import com.xw.helper.BitmapHelper;

/**
 * Result of ShareAndUploadActivity's upload: UPLOAD_DONE with the work's UploadInfo in obj, which
 * is recorded under the work's path and then shared as asked; or UPLOAD_FAILED.
 */
public class UploadHandler extends Handler {
	public static final int UPLOAD_DONE = 1;
	public static final int UPLOAD_FAILED = 2;

	final ShareAndUploadActivity activity;

	UploadHandler(ShareAndUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == UPLOAD_DONE) {
			UploadInfo info = (UploadInfo) msg.obj;
			// The upload is recorded before sharing, so the work counts as uploaded even if the
			// share step fails.
			BitmapHelper.getInstance(activity).saveUploadInfo(activity.localPath, info);
			ActivityLauncher.dismissProgress();
			// The pending type is read here, before it is cleared on the next line.
			activity.shareItem(info, activity.pendingShareType);
			// Resetting to -1 keeps a later upload from reusing this share type.
			activity.pendingShareType = -1;
		} else if (msg.what == UPLOAD_FAILED) {
			ActivityLauncher.dismissProgress();
			Toast.makeText(activity, "上传失败，请稍后再试", Toast.LENGTH_SHORT).show();
			activity.pendingShareType = -1;
		}
	}
}
