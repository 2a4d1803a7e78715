package com.xw.activity;

/**
 * Start-up sync of the home screen for the front-page picture, whose URL is kept as
 * magic_common_sp/index_bg_url. The store server call is not written yet.
 */
class ThemeCacheTask implements Runnable {
	ThemeCacheTask(IndexActivity activity) {
	}

	@Override
	public void run() {
	}
}
