// Stand-in for datadroid's CustomRequestException (com.foxykeep.datadroid.exception.CustomRequestException).
package com.foxykeep.datadroid.exception;

import android.os.Bundle;

/**
 * The server answered with an error code of its own; the bundle describes it.
 */
public class CustomRequestException extends Exception {

	private final Bundle resultData;

	public CustomRequestException(Bundle resultData) {
		this.resultData = resultData;
	}

	public Bundle getResultData() {
		return resultData;
	}
}
