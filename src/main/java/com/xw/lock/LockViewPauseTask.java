/*
 * Reads the renderer from the lock view at run time and pauses it.
 */
package com.xw.lock;

/**
 * Runs on the GL thread: pauses the lock view's renderer.
 */
final class LockViewPauseTask implements Runnable {
	final NativeLockScreenView view;

	LockViewPauseTask(NativeLockScreenView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.renderer.onPause();
	}
}
