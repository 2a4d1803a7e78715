/*
 * PreViewActivity.IVTouchListener builds this runnable to close the edit menu, reaching the
 * activity through the listener's activity field. Its body matches EtCloseEditMenuRunnable apart
 * from the listener type.
 */
package com.melvinia.libso;

import android.view.View;
import android.widget.ImageView;

import com.xw.calteza.R;

import java.util.Iterator;
import java.util.Map;

final class IvCloseEditMenuRunnable implements Runnable {
	final PreViewActivity.IVTouchListener listener;

	IvCloseEditMenuRunnable(PreViewActivity.IVTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Does nothing unless edit_gp is visible and isShow is true. Otherwise it clears all
		// iv_map backgrounds to transparent before closeEditMenu.
		if (((listener.activity.edit_gp.getVisibility() == View.VISIBLE)) && (listener.activity.isShow)) {
			// Every entry gets the same color, so the order in which the static map is walked does
			// not change the result.
			Iterator iterator = PreViewActivity.iv_map.entrySet().iterator();
			for (; iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				ImageView imageView = (ImageView) entry.getValue();
				imageView.setBackgroundColor(listener.activity.getResources().getColor(R.color.transparent));
			}
			// All backgrounds are cleared before closeEditMenu runs.
			listener.activity.closeEditMenu();
		}
	}
}
