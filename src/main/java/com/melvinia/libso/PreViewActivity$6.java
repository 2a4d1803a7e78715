package com.melvinia.libso;

import android.view.MotionEvent;
import android.view.View;

final class PreViewActivity$6 implements View.OnTouchListener {
	final PreViewActivity activity;

	PreViewActivity$6(PreViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returning true also stops the view's own onTouchEvent and click handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// consume every touch
		return true;
	}
}
