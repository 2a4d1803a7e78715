package com.xw.activity;

/**
 * Uploads the cropped zone background of the zone screen (DIYUtil.tempZoneBgPath/<token>bg.jpg).
 * The store server call is not written yet; once it is, the URL it returns is kept as
 * magic_common_sp "bgurl"+token.
 */
class ZoneBgTask implements Runnable {
	ZoneBgTask(SelfZoneActivity activity) {
	}

	@Override
	public void run() {
	}
}
