package com.xw.activity;

/**
 * Reloads the grid of the saved works.
 */
class RefreshRunnable2 implements Runnable {
	final WallperHistoryActivity activity;

	RefreshRunnable2(WallperHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadWallpapers();
	}
}
