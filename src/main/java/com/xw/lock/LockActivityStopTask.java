/*
 * Pauses, then destroys the surface; the finally clears rendering even when the renderer throws,
 * so the waiting onDestroy is not left waiting.
 */
package com.xw.lock;

/**
 * Runs on the GL thread: releases the lock activity's renderer, then lets onDestroy go on.
 */
final class LockActivityStopTask implements Runnable {
	final NativeLockActivity activity;

	LockActivityStopTask(NativeLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.renderer.onPause();
			activity.renderer.onSurfaceDestroyed();
		} finally {
			activity.rendering = false;
		}
	}
}
