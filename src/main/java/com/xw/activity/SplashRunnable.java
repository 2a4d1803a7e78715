package com.xw.activity;

import android.view.View;

/**
 * Shows the two choices of the welcome screen and hides its wait views.
 */
class SplashRunnable implements Runnable {
	final WelcomeActivity activity;

	SplashRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startLayout.setVisibility(View.VISIBLE);
		activity.historyLayout.setVisibility(View.VISIBLE);
		activity.waitLayout.setVisibility(View.GONE);
		activity.progressText.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.GONE);
	}
}
