/*
 * Only gaining focus has an effect. Losing it leaves completeView visible, so the button stays
 * once any field has had focus.
 */
package com.xw.activity;

import android.view.View;

/**
 * Shows the "complete" button of the profile screen once a field is being edited.
 */
class EditFocusListener implements View.OnFocusChangeListener {
	final SelfInfoActivity activity;

	EditFocusListener(SelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.completeView.setVisibility(View.VISIBLE);
		}
	}
}
