package com.melvinia.libso;

/**
 * Empty Runnable; running it has no effect.
 */
final class PreViewActivity$5 implements Runnable {
	final PreViewActivity activity;

	PreViewActivity$5(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
