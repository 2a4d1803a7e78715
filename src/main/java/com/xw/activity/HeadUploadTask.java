package com.xw.activity;

/**
 * Uploads the cropped head of the profile screen (DIYUtil.tempHeadPath/<token>head). The store
 * server call is not written yet; once it is, the URL it returns is kept as the token prefs'
 * head_url and magic_common_sp "headurl"+token, and InfoHandler.MSG_HEAD_UPLOADED or
 * MSG_HEAD_UPLOAD_FAILED goes to SelfInfoActivity.handler.
 */
class HeadUploadTask implements Runnable {
	HeadUploadTask(SelfInfoActivity activity) {
	}

	@Override
	public void run() {
	}
}
