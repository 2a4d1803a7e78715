/*
 * Pauses, then destroys the surface; clearing rendering in the finally lets stopRendering return
 * even when the renderer throws.
 */
package com.xw.lock;

/**
 * Runs on the GL thread: releases the lock view's renderer, then lets stopRendering return.
 */
final class LockViewStopTask implements Runnable {
	final NativeLockScreenView view;

	LockViewStopTask(NativeLockScreenView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			view.renderer.onPause();
			view.renderer.onSurfaceDestroyed();
		} finally {
			view.rendering = false;
		}
	}
}
