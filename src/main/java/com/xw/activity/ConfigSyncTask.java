/*
 * Posts the config form to the store, reads site_type from the reply as an int, and saves it under
 * AppSettings' key.
 */
package com.xw.activity;

import android.content.Context;
import android.util.Log;

import com.xw.dataorid.AppSettings;
import com.xw.dataorid.StoreClient;

/**
 * Start-up sync of the home screen for the client configuration: the site type that
 * AppSettings.getSiteType reads.
 */
class ConfigSyncTask implements Runnable {
	final IndexActivity activity;

	ConfigSyncTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// A network error, a missing site_type or a non-number value throws. The error is only
			// logged, and the stored value stays as it was.
			int siteType = StoreClient.postForm(activity, "config").get("site_type").getAsInt();
			activity.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit()
					.putInt(AppSettings.KEY_SITE_TYPE, siteType).commit();
		} catch (Exception e) {
			Log.w("ConfigSyncTask", "config failed: " + e);
		}
	}
}
