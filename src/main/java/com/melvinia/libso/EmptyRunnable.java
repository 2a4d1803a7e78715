/*
 * run never reads the stored activity reference.
 */
package com.melvinia.libso;

/**
 * Empty Runnable; running it has no effect.
 */
final class EmptyRunnable implements Runnable {
	final PreViewActivity activity;

	EmptyRunnable(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
