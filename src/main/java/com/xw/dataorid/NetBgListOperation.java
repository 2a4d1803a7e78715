package com.xw.dataorid;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * Request type 1002: one page of the HD backgrounds, stored in the netBgItem table.
 */
public class NetBgListOperation implements RequestManager.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		// The store server protocol comes with the server.
		throw new ConnectionException("store server protocol not available yet", -1);
	}
}
