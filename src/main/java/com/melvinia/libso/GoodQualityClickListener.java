/*
 * Handles the good-quality button of a dialog by writing the choice to the activity's PIC_QUALITY
 * field, closing the dialog and then calling initDialog.
 */
package com.melvinia.libso;

import android.app.Dialog;
import android.view.View;

final class GoodQualityClickListener implements View.OnClickListener {
	final PreViewActivity activity;
	final Dialog dialog;

	GoodQualityClickListener(PreViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Stores PIC_QUALITY_GOOD, distinct from the other button's PIC_QUALITY_BAD, before
		// initDialog runs.
		activity.PIC_QUALITY = PreViewActivity.PIC_QUALITY_GOOD;
		dialog.dismiss();
		activity.initDialog();
	}
}
