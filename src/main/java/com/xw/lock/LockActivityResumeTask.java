/*
 * Reads the renderer from the activity at run time and calls onResume, the counterpart of
 * LockActivityPauseTask.
 */
package com.xw.lock;

/**
 * Runs on the GL thread: resumes the lock activity's renderer.
 */
final class LockActivityResumeTask implements Runnable {
	final NativeLockActivity activity;

	LockActivityResumeTask(NativeLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.renderer.onResume();
	}
}
