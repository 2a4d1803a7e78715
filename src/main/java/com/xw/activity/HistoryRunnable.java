/*
 * A Runnable that, when run, asks the welcome screen to send NavHandler.NAV_HISTORY through its
 * navigation path.
 */
package com.xw.activity;

/**
 * Leaves the welcome screen for the saved works.
 */
class HistoryRunnable implements Runnable {
	final WelcomeActivity activity;

	HistoryRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendNavigate(NavHandler.NAV_HISTORY);
	}
}
