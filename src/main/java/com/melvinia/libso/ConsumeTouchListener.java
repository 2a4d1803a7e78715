/*
 * The view this is set on absorbs every touch, so its parent's onTouchEvent does not receive them
 * either. The activity reference is stored but never read.
 */
package com.melvinia.libso;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	final PreViewActivity activity;

	ConsumeTouchListener(PreViewActivity activity) {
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
