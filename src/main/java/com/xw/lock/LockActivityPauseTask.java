/*
 * Reads the renderer from the activity when it runs, not when it is built.
 */
package com.xw.lock;

/**
 * Runs on the GL thread: pauses the lock activity's renderer.
 */
final class LockActivityPauseTask implements Runnable {
	final NativeLockActivity activity;

	LockActivityPauseTask(NativeLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.renderer.onPause();
	}
}
