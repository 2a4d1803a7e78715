/*
 * PreViewActivity.EtTouchListener builds this runnable to close the activity's edit menu, reaching
 * the activity through the listener. Its body matches IvCloseEditMenuRunnable apart from the
 * listener type it holds.
 */
package com.melvinia.libso;

import android.view.View;
import android.widget.ImageView;

import com.xw.calteza.R;

import java.util.Iterator;
import java.util.Map;

final class EtCloseEditMenuRunnable implements Runnable {
	final PreViewActivity.EtTouchListener listener;

	EtCloseEditMenuRunnable(PreViewActivity.EtTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Acts only while edit_gp is visible and isShow is set. It resets every image in iv_map to
		// a transparent background, then closes the edit menu.
		if (((listener.activity.edit_gp.getVisibility() == View.VISIBLE)) && (listener.activity.isShow)) {
			// iv_map is static, so every ImageView registered in it is reset, not only those tied
			// to this listener.
			Iterator iterator = PreViewActivity.iv_map.entrySet().iterator();
			for (; iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				ImageView imageView = (ImageView) entry.getValue();
				// The color is fetched from resources again for each image.
				imageView.setBackgroundColor(listener.activity.getResources().getColor(R.color.transparent));
			}
			listener.activity.closeEditMenu();
		}
	}
}
