/*
 * A Runnable that, when run, calls loadWallpapers on WallperHistoryActivity to rebuild the grid.
 */
package com.xw.activity;

/**
 * Reloads the grid of the saved works.
 */
class RefreshRunnable implements Runnable {
	final WallperHistoryActivity activity;

	RefreshRunnable(WallperHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadWallpapers();
	}
}
