/*
 * A Runnable that calls BgImageUtil.uploadUserImage with the zone screen's login token and the
 * cropped file path.
 */
package com.xw.activity;

import com.calteza.util.BgImageUtil;
import com.calteza.util.DIYUtil;

/**
 * Uploads the cropped zone background of the zone screen (DIYUtil.tempZoneBgPath/<token>bg.jpg).
 * The URL the store gives it is kept as magic_common_sp "bgurl"+token.
 */
class ZoneBgTask implements Runnable {
	final SelfZoneActivity activity;

	ZoneBgTask(SelfZoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The path is the folder, a slash, the token and BG_FILE_NAME. For example, a token "ab"
		// gives DIYUtil.tempZoneBgPath + "/ab" + BG_FILE_NAME.
		BgImageUtil.uploadUserImage(activity, activity.loginToken, 1,
				DIYUtil.tempZoneBgPath + "/" + activity.loginToken + SelfZoneActivity.BG_FILE_NAME);
	}
}
