package com.xw.activity;

/**
 * Start-up sync of the home screen for the effect catalogue (txItem rows). Which categories and
 * pages it should ask for is not known yet, so nothing is asked.
 */
class ResourceSyncTask implements Runnable {
	ResourceSyncTask(IndexActivity activity) {
	}

	@Override
	public void run() {
	}
}
