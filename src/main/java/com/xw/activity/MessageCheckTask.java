package com.xw.activity;

/**
 * Start-up sync of the home screen for the system message status. The store server call is not
 * written yet.
 */
class MessageCheckTask implements Runnable {
	MessageCheckTask(IndexActivity activity) {
	}

	@Override
	public void run() {
	}
}
