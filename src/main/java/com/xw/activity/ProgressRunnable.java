/*
 * A Runnable, built with the decoded bitmap, that puts the image on BgItemActivity's view.
 */
package com.xw.activity;

import android.graphics.Bitmap;

/**
 * Shows the downloaded HD background (decoded at 1/3) and marks the screen loaded.
 */
class ProgressRunnable implements Runnable {
	final BgItemActivity activity;
	final Bitmap bitmap;

	ProgressRunnable(BgItemActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		activity.imageView.setImageBitmap(bitmap);
		activity.hideLoading();
		// The flag is set last, so it only reads true once the image is shown and the loading view
		// is hidden.
		activity.loaded = true;
	}
}
