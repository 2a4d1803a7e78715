/*
 * Adapts SoundLevelMonitor to the names the renderer uses. getRecordStatus reports isStopped, and
 * stopRecord asks the monitor to stop. The handler and message code go straight to the monitor.
 */
package com.melvinia.utils;

import android.os.Handler;

import com.melvinia.core.audio.SoundLevelMonitor;

/**
 * The blow sensor thread of JellyFishRenderer: a SoundLevelMonitor under the names the renderer
 * uses.
 */
public class RecordThread extends SoundLevelMonitor {
	public RecordThread(Handler handler, int what) {
		super(handler, what);
	}

	/** True when not recording, so the thread may be started. */
	public boolean getRecordStatus() {
		return isStopped();
	}

	public void stopRecord() {
		requestStop();
	}
}
