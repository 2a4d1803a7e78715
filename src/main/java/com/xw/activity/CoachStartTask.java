/*
 * Reads the coach_shown flag from magic_common_sp on whatever thread runs this task. If the flag
 * is unset, it shows ActivityStack.coachImage on the UI thread. A click on the image hides it and
 * saves the flag.
 */
package com.xw.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.calteza.util.ActivityStack;

/**
 * Shows the first-run guide of the home screen once (a ring around the new-work button): a tap
 * hides it for good.
 */
class CoachStartTask implements Runnable {
	final IndexActivity activity;

	CoachStartTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final SharedPreferences sp = activity.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE);
		if (sp.getBoolean("coach_shown", false)) {
			return;
		}
		// View changes must happen on the UI thread, hence runOnUiThread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ActivityStack.coachImage.setVisibility(View.VISIBLE);
				ActivityStack.coachImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						v.setVisibility(View.GONE);
						// commit writes synchronously, so the flag is stored before this click
						// handler returns.
						sp.edit().putBoolean("coach_shown", true).commit();
					}
				});
			}
		});
	}
}
