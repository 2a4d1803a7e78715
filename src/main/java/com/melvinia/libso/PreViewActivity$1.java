package com.melvinia.libso;

import com.calteza.util.DIYUtil;

/**
 * Runnable that reapplies the background scene from DIYUtil.bgSceneResPath under the group name
 * "bgSceneRes".
 */
final class PreViewActivity$1 implements Runnable {
	final PreViewActivity activity;

	PreViewActivity$1(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.OperateBg(DIYUtil.bgSceneResPath, "bgSceneRes");

	}
}
