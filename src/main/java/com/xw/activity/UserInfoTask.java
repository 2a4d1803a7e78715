/*
 * A Runnable whose constructor keeps nothing and whose run does nothing.
 */
package com.xw.activity;

/**
 * Start-up sync of the home screen for the signed-in user's counters. No screen shows them, so
 * nothing is asked.
 */
class UserInfoTask implements Runnable {
	UserInfoTask(IndexActivity activity) {
	}

	@Override
	public void run() {
	}
}
