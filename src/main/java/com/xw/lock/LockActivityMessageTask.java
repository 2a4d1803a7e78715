/*
 * Gives the lock activity a message task of the same shape as its pause, resume and stop tasks.
 */
package com.xw.lock;

/**
 * Runs on the GL thread with a message for the lock activity's scene. The engine has no command
 * that takes a message, so nothing is passed on.
 */
final class LockActivityMessageTask implements Runnable {
	LockActivityMessageTask(NativeLockActivity activity, String message) {
	}

	@Override
	public void run() {
	}
}
