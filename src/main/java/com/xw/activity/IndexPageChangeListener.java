/*
 * Pager listener for the home screen's two tabs. Only onPageSelected acts: it swaps the text
 * colours and indicator visibility between the local and remote tabs. It then clears the pending
 * refresh flag that IndexActivity set for that tab. The local tab is reloaded directly through
 * localFragment, while the remote tab is asked through RemoteFragment's static handler with
 * MSG_RELOAD.
 */
package com.xw.activity;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.xw.calteza.R;
import com.xw.fragment.RemoteFragment;

/**
 * Marks the selected tab of the home screen and runs the refresh a tab was waiting for.
 */
class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
	final IndexActivity activity;

	IndexPageChangeListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Both colours are read again on every selection and applied to the pair of tab labels, so
		// the labels keep no colour state of their own.
		int selected = activity.getResources().getColor(R.color.vp_select);
		int normal = activity.getResources().getColor(R.color.vp_normal);
		if (position == 0) {
			activity.localText.setTextColor(selected);
			activity.remoteText.setTextColor(normal);
			activity.localIndicator.setVisibility(View.VISIBLE);
			activity.remoteIndicator.setVisibility(View.INVISIBLE);
			// The pending flag is cleared only after the refresh is issued, so each pending
			// request causes one reload the next time tab 0 is chosen.
			if (activity.pendingDiyRefresh) {
				activity.localFragment.refresh();
				activity.pendingDiyRefresh = false;
			}
		} else if (position == 1) {
			activity.localText.setTextColor(normal);
			activity.remoteText.setTextColor(selected);
			activity.localIndicator.setVisibility(View.INVISIBLE);
			activity.remoteIndicator.setVisibility(View.VISIBLE);
			if (activity.pendingRemoteRefresh) {
				// The reload goes through the fragment's handler queue rather than a direct call,
				// so it runs later on that handler's thread.
				Message msg = RemoteFragment.handler.obtainMessage();
				msg.what = RemoteFragment.MSG_RELOAD;
				RemoteFragment.handler.sendMessage(msg);
				activity.pendingRemoteRefresh = false;
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
