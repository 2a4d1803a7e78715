/*
 * Main-thread handler for the welcome screen's choice. It starts the chosen activity and then
 * finishes the welcome screen, so Back does not return to it. Codes other than 2 and 3 are
 * ignored.
 */
package com.xw.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Leaves the welcome screen for the choice made there: what 2 opens the home screen, what 3 the
 * saved works. The welcome screen then finishes.
 */
class NavHandler extends Handler {
	static final int NAV_INDEX = 2;
	static final int NAV_HISTORY = 3;

	final WelcomeActivity activity;

	NavHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == NAV_INDEX) {
			activity.startActivity(new Intent(activity, IndexActivity.class));
			activity.finish();
		} else if (msg.what == NAV_HISTORY) {
			activity.startActivity(new Intent(activity, WallperHistoryActivity.class));
			activity.finish();
		}
	}
}
