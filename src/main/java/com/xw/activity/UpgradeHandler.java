/*
 * Main-thread handler of UpgradeVersionActivity for the download codes from UpgradeTask. The two
 * named codes are checked first, and every other code is used as the progress value.
 */
package com.xw.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.xw.calteza.R;
import com.xw.task.UpgradeTask;

/**
 * Codes of the upgrade download: 0 to 100 move the progress bar, UpgradeTask.MSG_DONE tells the
 * user and closes the screen, UpgradeTask.MSG_FAILED tells the user and lets the download be
 * tried again.
 */
class UpgradeHandler extends Handler {
	final UpgradeVersionActivity activity;

	UpgradeHandler(UpgradeVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == UpgradeTask.MSG_DONE) {
			Toast.makeText(activity, "下载完成", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else if (msg.what == UpgradeTask.MSG_FAILED) {
			activity.progressBar.setVisibility(View.INVISIBLE);
			// Making the upgrade text clickable again lets the user start another download after a
			// failure.
			activity.findViewById(R.id.upgrade_tv).setClickable(true);
			Toast.makeText(activity, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		} else {
			// msg.what itself is the progress value. For example, a message with what 40 sets the
			// bar to 40.
			activity.progressBar.setProgress(msg.what);
		}
	}
}
