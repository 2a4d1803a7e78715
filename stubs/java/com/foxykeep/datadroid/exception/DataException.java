// Stand-in for datadroid's DataException (com.foxykeep.datadroid.exception.DataException).
package com.foxykeep.datadroid.exception;

/**
 * The server's reply could not be parsed.
 */
public class DataException extends Exception {

	public DataException(String detailMessage) {
		super(detailMessage);
	}
}
