/*
 * A Runnable whose constructor keeps nothing and whose run returns immediately.
 */
package com.xw.activity;

/**
 * Start-up sync of the home screen for the system message status. No screen shows messages, so
 * nothing is asked.
 */
class MessageCheckTask implements Runnable {
	MessageCheckTask(IndexActivity activity) {
	}

	@Override
	public void run() {
	}
}
