package com.calteza.util;

import android.content.Context;

import com.xw.Application.MyApp;
import com.xw.bean.TxUseInfo;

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
		send(new String[] { "event", type, sub, value, extra1, extra2 });
	}

	/** A share to platform 1 to 5. */
	public static void reportShare(Context context, int platform) {
		send(new String[] { "share", String.valueOf(platform) });
	}

	private static void send(final String[] fields) {
		MyApp.getInstance().coreThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				post(fields);
			}
		});
	}

	/**
	 * The single place where statistics go to the store server. The server and its protocol are
	 * a later step, so nothing is sent yet.
	 */
	private static void post(String[] fields) {
	}
}
