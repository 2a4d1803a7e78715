/*
 * Handler on the home screen that relays every message it gets to RemoteFragment's static handler.
 */
package com.xw.activity;

import android.os.Handler;
import android.os.Message;

import com.xw.fragment.RemoteFragment;

/**
 * Passes messages on to the uploaded tab of the home screen.
 */
class RemoteHandler extends Handler {
	final IndexActivity activity;

	RemoteHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A new message is obtained because a message already being handled cannot be queued
		// again. obtainMessage also sets its target to the fragment's handler.
		Message forward = RemoteFragment.handler.obtainMessage();
		// copyFrom copies what, arg1, arg2, obj and the data Bundle, but not the target, so the
		// message still goes to the fragment.
		forward.copyFrom(msg);
		RemoteFragment.handler.sendMessage(forward);
	}
}
