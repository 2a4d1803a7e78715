/*
 * A Runnable that reads login_token from magic_common_sp on the calling thread. If the token is
 * set, it launches the request on the UI thread.
 */
package com.xw.activity;

import android.content.Context;

import com.xw.dataorid.RequestBuilder;

/**
 * Start-up sync of the home screen: asks for the first page of the signed-in user's uploads, which
 * fills the selfZoneItem rows. Nothing is asked when nobody is signed in.
 */
class ZoneSyncTask implements Runnable {
	final IndexActivity activity;

	ZoneSyncTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final String token = activity.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("login_token", "");
		// An empty token, the default when the key is missing, means no request is made.
		if (!token.equals("")) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The token is declared final so the inner Runnable can capture it. "1" asks
					// for the first page.
					activity.launchRequest(RequestBuilder.fetchSelfZone(token, "1"));
				}
			});
		}
	}
}
