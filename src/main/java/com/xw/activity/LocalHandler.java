/*
 * Main-thread handler on the home screen that switches to the local tab and reloads it when it
 * gets MSG_SHOW_LOCAL. It ignores any other code.
 */
package com.xw.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Messages for the local tab of the home screen. What 3 (a work was shared or uploaded) shows the
 * local tab and reloads it.
 */
class LocalHandler extends Handler {
	static final int MSG_SHOW_LOCAL = 3;

	final IndexActivity activity;

	LocalHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_SHOW_LOCAL) {
			activity.viewPager.setCurrentItem(0);
			activity.localFragment.refresh();
		}
	}
}
