/*
 * Main-thread handler of ShareAndUploadActivity. On MSG_UPLOAD_CONFIRMED it passes the share type
 * from arg1 to startShare, and it ignores other codes.
 */
package com.xw.activity;

import android.os.Handler;
import android.os.Message;

import com.calteza.util.ActivityLauncher;

/**
 * The upload dialog of ShareAndUploadActivity was confirmed: arg1 is the share type to upload
 * for and then share.
 */
class ShareHandler extends Handler {
	final ShareAndUploadActivity activity;

	ShareHandler(ShareAndUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == ActivityLauncher.MSG_UPLOAD_CONFIRMED) {
			activity.startShare(msg.arg1);
		}
	}
}
