/*
 * Handles the low-quality button of a dialog by recording the choice on the activity, closing the
 * dialog and then calling initDialog. It mirrors GoodQualityClickListener apart from the constant.
 */
package com.melvinia.libso;

import android.app.Dialog;
import android.view.View;

final class BadQualityClickListener implements View.OnClickListener {
	final PreViewActivity activity;
	final Dialog dialog;

	BadQualityClickListener(PreViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The quality is stored before initDialog runs, so that call already sees PIC_QUALITY_BAD.
		activity.PIC_QUALITY = PreViewActivity.PIC_QUALITY_BAD;
		dialog.dismiss();
		activity.initDialog();
	}
}
