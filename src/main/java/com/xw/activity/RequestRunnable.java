/*
 * A Runnable that requests the next store page for RequestBuilder.currentCategory through
 * TxStoreActivity.launchRequest.
 */
package com.xw.activity;

import com.xw.dataorid.RequestBuilder;

/**
 * Asks the store server for the next page of effects of the store's current category.
 */
class RequestRunnable implements Runnable {
	final TxStoreActivity activity;

	RequestRunnable(TxStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The page is sent as text, one past activity.page. For example, with page 2 the request
		// asks for "3".
		activity.launchRequest(RequestBuilder.buildTxRequest("" + RequestBuilder.currentCategory, "128",
				"" + (activity.page + 1)));
	}
}
