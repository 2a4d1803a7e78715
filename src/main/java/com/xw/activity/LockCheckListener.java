/*
 * Listener for the lock switch in settings. It writes the state to pre_magic under the pre_clock
 * key and mirrors it in activity.lockEnabled. Turning the lock on also starts
 * E3dXWLockScreenService.
 */
package com.xw.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.xw.calteza.R;
import com.xw.lock.E3dXWLockScreenService;

/**
 * Settings lock toggle: stores the choice, greys or colours the lock setup entry and starts the
 * lock service when the lock is turned on.
 */
class LockCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	LockCheckListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// commit writes synchronously, so the stored flag is on disk before the service that may
		// read it is started below.
		activity.getSharedPreferences("pre_magic", Activity.MODE_PRIVATE).edit()
				.putBoolean("pre_clock", isChecked).commit();
		activity.lockEnabled = isChecked;
		if (isChecked) {
			activity.lockSetView.setTextColor(activity.getResources().getColor(R.color.setting_text_selector));
			activity.startService(new Intent(activity, E3dXWLockScreenService.class));
		} else {
			// Turning the lock off only greys the entry; nothing here touches the running service.
			activity.lockSetView.setTextColor(activity.getResources().getColor(R.color.gray));
		}
	}
}
