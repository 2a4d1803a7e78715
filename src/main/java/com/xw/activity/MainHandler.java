/*
 * Handler of SaveActivity for two dialog outcomes from ActivityLauncher. A confirmed upload shows
 * the progress dialog and then starts uploading the current work's path. A login token is passed
 * to saveLoginToken.
 */
package com.xw.activity;

import android.os.Handler;
import android.os.Message;

import com.calteza.util.ActivityLauncher;

/**
 * SaveActivity's answers from ActivityLauncher's dialogs: the upload confirmed, or a sign-in done
 * with the login token in obj.
 */
class MainHandler extends Handler {
	final SaveActivity activity;

	MainHandler(SaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == ActivityLauncher.MSG_UPLOAD_CONFIRMED) {
			// The progress dialog is shown before the upload starts. It is later dismissed by
			// ShareProgressHandler when the result comes back.
			ActivityLauncher.showUploadProgress(activity);
			activity.uploadProduct(activity.wallpaperItem.getPath(), "");
		} else if (msg.what == ActivityLauncher.MSG_LOGIN_TOKEN) {
			// obj is cast to String, so the sender must put the token itself in obj.
			activity.saveLoginToken((String) msg.obj);
		}
	}
}
