/*
 * Asks the store for the regions under a parent code and returns them as ProvincesInfo objects
 * under the Bundle key "data", which works because ProvincesInfo is Parcelable. Nothing is written
 * to the content provider.
 */
package com.xw.dataorid;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xw.bean.ProvincesInfo;

import java.util.ArrayList;

/**
 * Request type 1004: the regions under a parent code, returned as the Parcelable list "data".
 */
public class ProvincesOperation implements RequestManager.Operation {

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException, DataException, CustomRequestException {
		// A null parent code is sent as an empty value by StoreClient.appendPairs, which
		// RequestBuilder documents as the top level.
		JsonObject reply = StoreClient.postForm(context, "regions", "parent_code",
				request.getString(RequestBuilder.PARAM_PARENT_CODE));
		ArrayList<ProvincesInfo> regions = new ArrayList<ProvincesInfo>();
		// A missing results array or an entry without code or name throws; an empty array gives an
		// empty list.
		for (JsonElement element : reply.getAsJsonArray("results")) {
			// Only code and name come from the reply, so flag keeps its default 0 for every
			// region.
			ProvincesInfo region = new ProvincesInfo();
			region.code = element.getAsJsonObject().get("code").getAsString();
			region.name = element.getAsJsonObject().get("name").getAsString();
			regions.add(region);
		}
		Bundle result = new Bundle();
		result.putParcelableArrayList("data", regions);
		return result;
	}
}
