/*
 * Fetches one page of HD backgrounds with a JSON form post, turns each result into a netBgItem row
 * and replaces any stored row with the same id. The returned Bundle carries resultcode "0" and the
 * server's "more" flag, which tells whether another page exists.
 */
package com.xw.dataorid;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.provider.StoreContent.NetBgItem;

/**
 * Request type 1002: one page of the HD backgrounds, stored in the netBgItem table.
 */
public class NetBgListOperation implements RequestManager.Operation {
	/** Backgrounds in a full page. */
	public static final int NPP = 12;

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException, DataException, CustomRequestException {
		// The page stays a string for the form and is parsed again for ORDER_TAG, so a page that
		// is not a number throws NumberFormatException.
		String page = request.getString(RequestBuilder.PARAM_PAGE);
		JsonObject reply = StoreClient.postForm(context, "backgrounds", "page", page, "npp", "" + NPP,
				"screen_height", request.getString(RequestBuilder.PARAM_SCREEN_HEIGHT), "screen_width",
				request.getString(RequestBuilder.PARAM_SCREEN_WIDTH));
		JsonArray results = reply.getAsJsonArray("results");
		ContentValues[] rows = new ContentValues[results.size()];
		for (int i = 0; i < rows.length; i++) {
			JsonObject bg = results.get(i).getAsJsonObject();
			String id = bg.get("id").getAsString();
			ContentValues row = new ContentValues();
			row.put(NetBgItem.Columns.ID.getName(), Long.parseLong(id));
			row.put(NetBgItem.Columns.ICON_IMAGE_URL.getName(), bg.get("icon_image_url").getAsString());
			// Global position across pages: page 3 with i = 4 gives (3 - 1) * 12 + 4 = 28; the
			// long cast makes the multiplication run in long.
			row.put(NetBgItem.Columns.ORDER_TAG.getName(), (long) (Integer.parseInt(page) - 1) * NPP + i);
			row.put(NetBgItem.Columns.STANDARD_IMAGE_URL.getName(), bg.get("standard_image_url").getAsString());
			// Deleting the stored row first lets bulkInsert add a background fetched before
			// without an _id clash.
			context.getContentResolver().delete(NetBgItem.CONTENT_URI, "_id = ?", new String[] { id });
			rows[i] = row;
		}
		context.getContentResolver().bulkInsert(NetBgItem.CONTENT_URI, rows);
		Bundle result = new Bundle();
		result.putString("resultcode", "0");
		// Throws if the reply has no "more" field; this is the only signal to the caller of
		// whether to request page + 1.
		result.putBoolean("more", reply.get("more").getAsBoolean());
		return result;
	}
}
