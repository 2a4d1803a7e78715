/*
 * Click listener that closes the Dialog passed to its constructor when the view it is attached to
 * is clicked.
 */
package com.melvinia.libso;

import android.app.Dialog;
import android.view.View;

final class PreViewActivity$12 implements View.OnClickListener {
	final PreViewActivity activity;
	final Dialog dialog;

	PreViewActivity$12(PreViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is ignored; every click dismisses the dialog.
		dialog.dismiss();
	}
}
