/*
 * Relays download progress and completion from ResourceDownloadTask messages to the activity's
 * bottom_adapter. Built with the no-argument Handler constructor, it runs on the looper of the
 * thread that created it. Messages with any other what value are ignored.
 */
package com.melvinia.libso;

import android.os.Handler;
import android.os.Message;

import com.xw.download.ResourceDownloadTask;

final class TxDownloadHandler extends Handler {
	final PreViewActivity activity;

	TxDownloadHandler(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// The base Handler.handleMessage does nothing, so this call has no effect.
		super.handleMessage(msg);

		// When what is MSG_PROGRESS, obj holds the download task and arg1 holds its progress. When
		// what is MSG_DONE, the task has finished.
		if (msg.what == ResourceDownloadTask.MSG_PROGRESS) {// 更新进度
			ResourceDownloadTask task = (ResourceDownloadTask) msg.obj;
			int progress = msg.arg1;
			// Messages that arrive before bottom_adapter exists are dropped.
			if (activity.bottom_adapter != null) {
				activity.bottom_adapter.updateProgress(task, progress);
			}
		} else if (msg.what == ResourceDownloadTask.MSG_DONE) {// 下载完成

			ResourceDownloadTask task = (ResourceDownloadTask) msg.obj;
			if (activity.bottom_adapter != null) {
				// The finished task is passed on its own, with no progress value.
				activity.bottom_adapter.updateTask(task);
			}
		}
	}
}
