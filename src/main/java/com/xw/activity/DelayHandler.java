/*
 * Binds to the main looper whatever thread builds it, so work posted through it always runs on the
 * main thread. The activity argument is not kept.
 */
package com.xw.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of the HD background screen; the download thread posts the decoded picture
 * through it.
 */
class DelayHandler extends Handler {

	DelayHandler(BgItemActivity activity) {
		super(Looper.getMainLooper());
	}
}
