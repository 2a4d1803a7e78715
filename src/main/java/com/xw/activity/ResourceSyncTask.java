/*
 * A Runnable that, on the UI thread, launches a first-page request for each of the four categories
 * in turn, then puts RequestBuilder.currentCategory back.
 */
package com.xw.activity;

import com.xw.dataorid.RequestBuilder;

/**
 * Start-up sync of the home screen for the effect catalogue: the first page of each category
 * the effect store shows (1 cw, 2 fingure, 3 magic, 5 tt) goes into the txItem rows. The
 * category the store screen was last opened on stays current.
 */
class ResourceSyncTask implements Runnable {
	static final String[] CATEGORIES = { "1", "2", "3", "5" };

	final IndexActivity activity;

	ResourceSyncTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The current category is saved first and restored after the loop, so whatever the
				// four requests leave there, the store keeps its own category.
				int shown = RequestBuilder.currentCategory;
				for (String category : CATEGORIES) {
					activity.launchRequest(RequestBuilder.buildTxRequest(category, "128", "1"));
				}
				RequestBuilder.currentCategory = shown;
			}
		});
	}
}
