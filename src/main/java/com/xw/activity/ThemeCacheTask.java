/*
 * A Runnable that calls BgImageUtil.cacheFrontPage for the home screen.
 */
package com.xw.activity;

import android.util.Log;

import com.calteza.util.BgImageUtil;

/**
 * Start-up sync of the home screen for the front-page picture, whose URL is kept as
 * magic_common_sp/index_bg_url (the home and sign-in screens show it).
 */
class ThemeCacheTask implements Runnable {
	final IndexActivity activity;

	ThemeCacheTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Any exception is caught and logged as a warning, so a failed fetch does not propagate
		// out of run or stop the start-up thread that runs it.
		try {
			BgImageUtil.cacheFrontPage(activity);
		} catch (Exception e) {
			Log.w("ThemeCacheTask", "front page failed: " + e);
		}
	}
}
