package com.xw.dataorid;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * Request type 1000: one page of the effect catalogue of a category, stored in the txItem table.
 */
public class TxListOperation implements RequestManager.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		// The store server protocol comes with the server.
		throw new ConnectionException("store server protocol not available yet", -1);
	}
}
