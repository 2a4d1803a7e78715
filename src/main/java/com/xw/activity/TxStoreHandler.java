/*
 * A Handler with no message handling of its own. Its constructor ignores the activity, and the
 * implicit no-argument super call binds it to the looper of the thread that creates it.
 */
package com.xw.activity;

import android.os.Handler;

/**
 * The main-thread handler of the effect store. No message is sent to it.
 */
class TxStoreHandler extends Handler {

	TxStoreHandler(TxStoreActivity activity) {
	}
}
