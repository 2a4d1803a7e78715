/*
 * Uploads the head file named by activity.userKey through BgImageUtil.uploadUserImage. The outcome
 * goes out as one of two empty messages on the static handler: a non-null URL means uploaded, and
 * null means failed.
 */
package com.xw.activity;

import com.calteza.util.BgImageUtil;
import com.calteza.util.DIYUtil;

/**
 * Uploads the cropped head of the profile screen (DIYUtil.tempHeadPath/<token>head). The URL the
 * store gives it is kept as the token prefs' head_url and magic_common_sp "headurl"+token, and
 * InfoHandler.MSG_HEAD_UPLOADED or MSG_HEAD_UPLOAD_FAILED goes to SelfInfoActivity.handler.
 */
class HeadUploadTask implements Runnable {
	final SelfInfoActivity activity;

	HeadUploadTask(SelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = BgImageUtil.uploadUserImage(activity, activity.userKey, SelfInfoActivity.ITEM_TWO,
				DIYUtil.tempHeadPath + "/" + activity.userKey + SelfInfoActivity.HEAD_SUFFIX);
		SelfInfoActivity.handler.sendEmptyMessage(url != null ? InfoHandler.MSG_HEAD_UPLOADED : InfoHandler.MSG_HEAD_UPLOAD_FAILED);
	}
}
