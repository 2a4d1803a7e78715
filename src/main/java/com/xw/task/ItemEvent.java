/*
 * Holds one update in final fields set by the constructor and read through getters, so it cannot
 * change after ItemEventManager.post hands it to the main thread. state is one of the three STATE_
 * constants.
 */
package com.xw.task;

/**
 * A change of one effect of the store while it downloads: the effect id, its state and, while it
 * downloads, the percentage done.
 */
public class ItemEvent {
	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_DONE = 2;
	public static final int STATE_FAILED = 3;

	private final int id;
	private final int state;
	private final int progress;

	public ItemEvent(int id, int state, int progress) {
		this.id = id;
		this.state = state;
		this.progress = progress;
	}

	public int getId() {
		return id;
	}

	public int getState() {
		return state;
	}

	public int getProgress() {
		return progress;
	}
}
