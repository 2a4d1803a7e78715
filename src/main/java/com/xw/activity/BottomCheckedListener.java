/*
 * Maps each bottom radio button to a tab index, stores the index in activity.currentTabIndex, and
 * switches the TabHost to that tab.
 */
package com.xw.activity;

import android.widget.RadioGroup;

import com.xw.calteza.R;

/**
 * The bottom bar of the older home screen: each of its three buttons shows its tab.
 */
class BottomCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MainTabActivity activity;

	BottomCheckedListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.bottom_left_menu) {
			activity.currentTabIndex = 0;
		} else if (checkedId == R.id.bottom_diy) {
			activity.currentTabIndex = 1;
		} else if (checkedId == R.id.bottom_self_set) {
			activity.currentTabIndex = 2;
		} else {
			// Any other id leaves both the tab and the index unchanged.
			return;
		}
		activity.getTabHost().setCurrentTab(activity.currentTabIndex);
	}
}
