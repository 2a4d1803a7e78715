/*
 * Supplies the fixed settings that store requests use: a constant client type and a server base
 * address that a system property can override.
 */
package com.bririlor.sdk.magicstore.service.config;

/**
 * The client settings of the store service: the client type sent in every request header, and
 * the single base address of the store server. The address is read from the system property
 * "magicstore.base.url" at each call, with a server on this machine as default.
 */
public class ClientConfig {
	/** The client type of this app (an Android client). */
	public static final int CLIENT_TYPE = 1;

	public static final String BASE_URL_PROPERTY = "magicstore.base.url";

	public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

	/**
	 * The base address of the store server, ending with "/".
	 */
	public static String getBaseUrl() {
		// Only an absent property falls back to the default; a property set to any value, even an
		// empty one, is returned as it is.
		return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
	}
}
