/*
 * A DelayRunnable for the welcome screen. It makes the start and history layouts visible before
 * running the parent's run.
 */
package com.xw.activity;

import android.view.View;

/**
 * Shows the two choices of the welcome screen and hides its wait views.
 */
class SplashRunnable extends DelayRunnable {

	SplashRunnable(WelcomeActivity activity) {
		super(activity);
	}

	@Override
	public void run() {
		activity.startLayout.setVisibility(View.VISIBLE);
		activity.historyLayout.setVisibility(View.VISIBLE);
		// The parent's run comes after both layouts are shown.
		super.run();
	}
}
