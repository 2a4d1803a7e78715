package com.xw.activity;

/**
 * Start-up sync of the home screen for the signed-in user's counters. The store server call is
 * not written yet.
 */
class UserInfoTask implements Runnable {
	UserInfoTask(IndexActivity activity) {
	}

	@Override
	public void run() {
	}
}
