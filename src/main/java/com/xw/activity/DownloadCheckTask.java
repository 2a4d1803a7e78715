/*
 * Its run method does nothing, and the activity argument is not kept.
 */
package com.xw.activity;

/**
 * Start-up check of the home screen for pending downloads. The queued tasks (such as the
 * built-in item 68) already run from BitmapHelper's queue, so nothing else is started here.
 */
class DownloadCheckTask implements Runnable {
	DownloadCheckTask(IndexActivity activity) {
	}

	@Override
	public void run() {
	}
}
