/*
 * Click listener that dismisses the Dialog it was built with when its view is clicked.
 */
package com.melvinia.libso;

import android.app.Dialog;
import android.view.View;

final class PreViewActivity$9 implements View.OnClickListener {
	final PreViewActivity activity;
	final Dialog dialog;

	PreViewActivity$9(PreViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Whichever view fires the click, the dialog is dismissed.
		dialog.dismiss();
	}
}
