package com.xw.dataorid;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * Request type 1003: one page of the signed-in user's uploaded works, stored in the selfZoneItem table.
 */
public class SelfZoneListOperation implements RequestManager.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		// The store server protocol comes with the server.
		throw new ConnectionException("store server protocol not available yet", -1);
	}
}
