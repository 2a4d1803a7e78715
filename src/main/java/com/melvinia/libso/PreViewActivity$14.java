package com.melvinia.libso;

import android.app.Dialog;
import android.view.View;

final class PreViewActivity$14 implements View.OnClickListener {
	final PreViewActivity activity;
	final Dialog dialog;

	PreViewActivity$14(PreViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Stores 101, distinct from the other button's 100, before initDialog runs.
		activity.PIC_QUALITY = 101;
		dialog.dismiss();
		activity.initDialog();
	}
}
