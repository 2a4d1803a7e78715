package com.xw.activity;

/**
 * Start-up sync of the home screen for the client configuration (the site type read through
 * AppSettings.getSiteType). The store server call is not written yet.
 */
class ConfigSyncTask implements Runnable {
	ConfigSyncTask(IndexActivity activity) {
	}

	@Override
	public void run() {
	}
}
