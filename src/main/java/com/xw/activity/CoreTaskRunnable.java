/*
 * Calls the welcome screen's addExhibitionDownload on whatever thread runs this Runnable.
 */
package com.xw.activity;

/**
 * Start-up work of the welcome screen that runs off the main thread: queues the built-in
 * exhibition item.
 */
class CoreTaskRunnable implements Runnable {
	final WelcomeActivity activity;

	CoreTaskRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.addExhibitionDownload();
	}
}
