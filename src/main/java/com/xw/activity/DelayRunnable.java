/*
 * Sets the wait layout, progress text and progress bar to GONE. It touches views, so it must run
 * on the main thread.
 */
package com.xw.activity;

import android.view.View;

/**
 * Hides the wait views of the welcome screen.
 */
class DelayRunnable implements Runnable {
	final WelcomeActivity activity;

	DelayRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.waitLayout.setVisibility(View.GONE);
		activity.progressText.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.GONE);
	}
}
