/*
 * Adds nothing to ProgressRunnable; the activity and bitmap are passed to it unchanged.
 */
package com.xw.activity;

import android.graphics.Bitmap;

/**
 * Shows the downloaded HD background from the 1/6 retry decode and marks the screen loaded; the
 * same job as ProgressRunnable.
 */
class FinishRunnable extends ProgressRunnable {

	FinishRunnable(BgItemActivity activity, Bitmap bitmap) {
		super(activity, bitmap);
	}
}
