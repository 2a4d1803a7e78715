/*
 * A click is routed to PreViewActivity.getLocalPic, and the clicked view is ignored.
 */
package com.melvinia.libso;

import android.view.View;

final class AlbumClickListener implements View.OnClickListener {
	final PreViewActivity activity;

	AlbumClickListener(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens local picture selection; this listener keeps no state of its own.
		activity.getLocalPic();
	}
}
