/*
 * Posts splashTask to the activity's handler unless launchType is 2, in which case it does
 * nothing.
 */
package com.xw.activity;

/**
 * Ends the splash after its delay by showing the two choices, unless the screen was opened by a
 * share link (launch type 2), which leaves for the download screen instead.
 */
class DelayNavRunnable implements Runnable {
	final WelcomeActivity activity;

	DelayNavRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.launchType != 2) {
			activity.handler.post(activity.splashTask);
		}
	}
}
