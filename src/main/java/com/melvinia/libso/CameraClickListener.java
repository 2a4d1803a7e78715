/*
 * A click becomes a camera capture request on the preview activity, and the view argument is not
 * used.
 */
package com.melvinia.libso;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
	final PreViewActivity activity;

	CameraClickListener(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Starts a camera capture with the fixed file name "crop.jpg" on every click.
		activity.getCameraPic("crop.jpg");
	}
}
