/*
 * Sends usage events to the store server as name and value string pairs. Each public method builds
 * a flat array, send queues it on the core thread pool, and post submits it as an "event" form,
 * discarding any exception.
 */
package com.calteza.util;

import android.content.Context;

import com.xw.Application.MyApp;
import com.xw.bean.TxUseInfo;
import com.xw.dataorid.StoreClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage statistics for the store server. Events are sent off the main thread and failures are
 * dropped.
 */
public class EventReporter {
	/** Effect name to its use record. */
	public static Map<String, TxUseInfo> useTxMap = new HashMap<String, TxUseInfo>();

	/** One event: its type, sub type, value and two more fields. */
	public static void reportEvent(Context context, String type, String sub, String value, String extra1, String extra2) {
		// Names sit at even indexes and values at odd ones; context is not used.
		send(new String[] { "type", type, "sub", sub, "value", value, "extra1", extra1, "extra2", extra2 });
	}

	/** A share to platform 1 to 5. */
	public static void reportShare(Context context, int platform) {
		// Only type and value are sent; the platform number goes as its decimal text.
		send(new String[] { "type", "share", "value", String.valueOf(platform) });
	}

	private static void send(final String[] pairs) {
		MyApp.getInstance().coreThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				post(pairs);
			}
		});
	}

	/** The single place where statistics go to the store server, as names and values in pairs. */
	private static void post(String[] pairs) {
		try {
			StoreClient.postForm(MyApp.getInstance(), "event", pairs);
		} catch (Exception e) {
			// Statistics are dropped when they can't be sent.
		}
	}
}
