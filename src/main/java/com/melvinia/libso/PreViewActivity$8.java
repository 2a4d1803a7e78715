/*
 * Click listener that dismisses the Dialog it was built with on each click of its view.
 */
package com.melvinia.libso;

import android.app.Dialog;
import android.view.View;

final class PreViewActivity$8 implements View.OnClickListener {
	final PreViewActivity activity;
	final Dialog dialog;

	PreViewActivity$8(PreViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The View argument is not read; any click dismisses.
		dialog.dismiss();
	}
}
