package com.xw.activity;

import android.graphics.Bitmap;

/**
 * Shows the downloaded HD background from the 1/6 retry decode and marks the screen loaded.
 */
class FinishRunnable implements Runnable {
	final BgItemActivity activity;
	final Bitmap bitmap;

	FinishRunnable(BgItemActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		activity.imageView.setImageBitmap(bitmap);
		activity.hideLoading();
		activity.loaded = true;
	}
}
