// Stand-in for datadroid's ConnectionException (com.foxykeep.datadroid.exception.ConnectionException).
package com.foxykeep.datadroid.exception;

/**
 * The server could not be reached, or answered with an HTTP error. The status code is the HTTP
 * status, or -1 when no answer came.
 */
public class ConnectionException extends Exception {

	private final int statusCode;

	public ConnectionException(String detailMessage, int statusCode) {
		super(detailMessage);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
