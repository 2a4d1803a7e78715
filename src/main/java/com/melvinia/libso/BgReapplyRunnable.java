/*
 * The static path is read when run executes, not when the runnable is built, so a path changed
 * after posting is the one applied.
 */
package com.melvinia.libso;

import com.calteza.util.DIYUtil;

/**
 * Runnable that reapplies the background scene from DIYUtil.bgSceneResPath under the group name
 * "bgSceneRes".
 */
final class BgReapplyRunnable implements Runnable {
	final PreViewActivity activity;

	BgReapplyRunnable(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.OperateBg(DIYUtil.bgSceneResPath, "bgSceneRes");

	}
}
