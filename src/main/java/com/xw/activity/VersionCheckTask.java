/*
 * A Runnable that holds the about screen and the request arguments given at construction, and
 * passes both to BgImageUtil.checkUpdate when run.
 */
package com.xw.activity;

import com.bririlor.sdk.magicstore.service.thrift.TGetLatestVersionRequestArgs;
import com.calteza.util.BgImageUtil;

/**
 * The version check of the about screen. It shares BgImageUtil.checkUpdate: a newer version opens
 * UpgradeVersionActivity, otherwise the user is told the app is up to date.
 */
class VersionCheckTask implements Runnable {
	final AboutActivity activity;
	final TGetLatestVersionRequestArgs requestArgs;

	VersionCheckTask(AboutActivity activity, TGetLatestVersionRequestArgs requestArgs) {
		this.activity = activity;
		this.requestArgs = requestArgs;
	}

	@Override
	public void run() {
		BgImageUtil.checkUpdate(activity, requestArgs);
	}
}
