/*
 * Lazily created singleton that the DataDroid request manager asks for an operation per request;
 * each RequestBuilder type constant selects a new operation instance.
 */
package com.xw.dataorid;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * The app's request manager: maps each request type of RequestBuilder to its operation.
 */
public class DataRequestManager extends RequestManager {
	private static DataRequestManager instance;

	private DataRequestManager(Context context) {
		super(context);
	}

	/**
	 * Synchronized so that two threads calling first at the same moment cannot create two
	 * managers; only the first call's context is kept.
	 */
	public static synchronized DataRequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new DataRequestManager(context);
		}
		return instance;
	}

	@Override
	protected Operation getOperation(int requestType) {
		switch (requestType) {
		case RequestBuilder.TYPE_TX_LIST:
			return new TxListOperation();
		case RequestBuilder.TYPE_NET_BG_LIST:
			return new NetBgListOperation();
		case RequestBuilder.TYPE_SELF_ZONE_LIST:
			return new SelfZoneListOperation();
		case RequestBuilder.TYPE_PROVINCES:
			return new ProvincesOperation();
		default:
			// A type with no case here, such as a constant added only to RequestBuilder, fails at
			// once with this exception.
			throw new IllegalArgumentException("unknown request type " + requestType);
		}
	}
}
