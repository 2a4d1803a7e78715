/*
 * Lazily creates one holder on the first getInstance call; it builds a single DefaultHttpClient,
 * and getDefaultHttpClient returns that same client to every later caller.
 */
package com.melvinia.utils;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public final class MelviNiaHttpClientUtil {
	private HttpClient client;
	private static MelviNiaHttpClientUtil instance;

	private MelviNiaHttpClientUtil() {
		client = new DefaultHttpClient();
	}

	public static MelviNiaHttpClientUtil getInstance() {
		if (instance == null)
			instance = new MelviNiaHttpClientUtil();
		return instance;
	}

	public HttpClient getDefaultHttpClient() {
		return client;
	}
}
