/*
 * Ignores the message content and posts refreshTask on this handler's own looper, so the reload
 * runs after the current message.
 */
package com.xw.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Download news for the saved works screen: any message reloads its grid.
 */
class DownloadHandler extends Handler {
	final WallperHistoryActivity activity;

	DownloadHandler(WallperHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		post(activity.refreshTask);
	}
}
