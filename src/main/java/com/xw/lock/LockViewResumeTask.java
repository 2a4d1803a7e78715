/*
 * Reads the renderer from the lock view at run time and resumes it.
 */
package com.xw.lock;

/**
 * Runs on the GL thread: resumes the lock view's renderer.
 */
final class LockViewResumeTask implements Runnable {
	final NativeLockScreenView view;

	LockViewResumeTask(NativeLockScreenView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.renderer.onResume();
	}
}
