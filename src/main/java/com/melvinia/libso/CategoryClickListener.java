/*
 * Handles a click on one of the category buttons in radioGroup1. A click on the open category
 * closes it. A click on another category selects that button alone, stores the category in
 * DIYUtil's pending fields, checks shared preferences for a download marker and reloads the
 * activity's data. pos identifies the button for the toggle; category selects the kind of content.
 */
package com.melvinia.libso;

import android.content.Context;
import android.view.View;

import com.calteza.util.DIYUtil;

final class CategoryClickListener implements View.OnClickListener {
	final PreViewActivity activity;
	final int pos;
	final int category;

	CategoryClickListener(PreViewActivity activity, int pos, int category) {
		this.activity = activity;
		this.pos = pos;
		this.category = category;
	}

	@Override
	public void onClick(View v) {

		// Clicking the already open category deselects all four buttons, hides tx_Gd and resets
		// position to 0.
		if (activity.position == pos) {


			activity.rb_camera.setSelected(false);
			activity.rb_fingure.setSelected(false);
			activity.rb_lz.setSelected(false);
			activity.rb_cw.setSelected(false);
			activity.tx_Gd.setVisibility(View.GONE);

			activity.position = 0;

		} else {

			activity.tx_Gd.setVisibility(View.VISIBLE);

			int count = activity.radioGroup1.getChildCount();

			// Only the clicked child of radioGroup1 stays selected.
			for (int j = 0; j < count; j++) {

				// This is an identity comparison with the clicked view.
				if (v == activity.radioGroup1.getChildAt(j)) {

					activity.radioGroup1.getChildAt(j).setSelected(true);
				} else {
					activity.radioGroup1.getChildAt(j).setSelected(false);

				}
			}

			// The preference checks below read this static rather than category, so it must be set
			// first.
			DIYUtil.pendingIndex = category;
			

			// Maps category to pendingPosition: 1→3, 2→1, 3→2. Other categories keep the previous
			// pendingPosition.
			switch (category) {
			case 1:
				DIYUtil.pendingPosition = 3;
				break;
			case 2:
				DIYUtil.pendingPosition = 1;
				break;
			case 3:
				DIYUtil.pendingPosition = 2;
				break;

			default:
				break;
			}

			// Categories outside 1 to 4 leave this empty and so always call ShowTxLoad. For
			// example, category 5 gives "" and ShowTxLoad runs.
			String isHasDownFile = "";

			// Each category reads its own has_* key in magic_common_sp. An empty value, including
			// a missing key, triggers ShowTxLoad.
			if (DIYUtil.pendingIndex == 2) {

				isHasDownFile = activity.getSharedPreferences("magic_common_sp",
						Context.MODE_PRIVATE).getString("has_finger", "");

			} else if (DIYUtil.pendingIndex == 3) {

				isHasDownFile = activity.getSharedPreferences("magic_common_sp",
						Context.MODE_PRIVATE).getString("has_magic", "");

			} else if (DIYUtil.pendingIndex == 1) {

				isHasDownFile = activity.getSharedPreferences("magic_common_sp",
						Context.MODE_PRIVATE).getString("has_cw", "");

			} else if (DIYUtil.pendingIndex == 4) {

				isHasDownFile = activity.getSharedPreferences("magic_common_sp",
						Context.MODE_PRIVATE).getString("has_exhi", "");

			}

			if (isHasDownFile.equals("")) {

				activity.ShowTxLoad();

			}

			// changeData runs whether or not ShowTxLoad was called.
			activity.changeData();

			// position is updated last, after changeData has run.
			activity.position = pos;

		}
	}
}
