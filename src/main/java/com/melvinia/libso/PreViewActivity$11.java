package com.melvinia.libso;

import android.view.View;

final class PreViewActivity$11 implements View.OnClickListener {
	final PreViewActivity activity;

	PreViewActivity$11(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens local picture selection; this listener keeps no state of its own.
		activity.getLocalPic();
	}
}
