/*
 * A single instance, made on the first getInstance, holds at most one listener. post queues each
 * event on the main looper, and the listener is checked when the event runs, so events still
 * queued at unregister are dropped as well.
 */
package com.xw.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xw.activity.TxStoreActivity;

/**
 * Hands the download events of the store's effects to the store screen that is open, on the main
 * thread. Events that come while no screen is registered are dropped.
 */
public class ItemEventManager {
	private static ItemEventManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private TxStoreActivity listener;

	/**
	 * The context is not used; synchronized keeps two first calls from making two instances.
	 */
	public static synchronized ItemEventManager getInstance(Context context) {
		if (instance == null) {
			instance = new ItemEventManager();
		}
		return instance;
	}

	public void register(TxStoreActivity listener) {
		this.listener = listener;
	}

	public void unregister() {
		listener = null;
	}

	public void post(final ItemEvent event) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onItemUpdate(event);
				}
			}
		});
	}
}
