/*
 * Fetches one page of effects of a category from the store through the thrift-JSON "effects" call
 * and rewrites the matching txItem rows. Each result becomes a ContentValues row. Before the row
 * is built, any stored row with the same id is read for its down_state and then deleted. All rows
 * are inserted together at the end with bulkInsert. The returned Bundle carries the server's
 * current page, the number of rows stored and whether more pages follow.
 */
package com.xw.dataorid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.bririlor.sdk.magicstore.service.thrift.FromPos;
import com.bririlor.sdk.magicstore.service.thrift.TGetMagicEffectRequestArgs;
import com.calteza.util.AppUtil;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.provider.StoreContent.TxItem;

import java.util.Locale;

/**
 * Request type 1000: one page of the effect catalogue of a category, stored in the txItem table.
 * A row already held keeps its down_state, so downloaded effects stay marked.
 */
public class TxListOperation implements RequestManager.Operation {
	/** Effects in a full page. */
	public static final int NPP = 24;

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException, DataException, CustomRequestException {
		// The page number counts from 1, as the order tag below requires; a non-numeric value
		// throws NumberFormatException.
		int page = Integer.parseInt(request.getString(RequestBuilder.PARAM_PAGE));
		TGetMagicEffectRequestArgs args = new TGetMagicEffectRequestArgs(AppSettings.getAppId(context),
				AppSettings.getUserToken(context), (short) 0, AppUtil.getChannelId(), Locale.getDefault().getCountry(),
				AppSettings.getVersionCode(context), AppSettings.getVersionName(context),
				Integer.parseInt(request.getString(RequestBuilder.PARAM_CATEGORY_ID)),
				Integer.parseInt(request.getString(RequestBuilder.PARAM_IMAGE_WIDTH)), page, NPP, null, 0,
				FromPos.FROM_CLIENT_ANDRIOD);
		JsonObject reply = StoreClient.postThriftJson("effects", args, null);
		JsonArray results = reply.getAsJsonArray("results");
		ContentValues[] rows = new ContentValues[results.size()];
		for (int i = 0; i < rows.length; i++) {
			JsonObject effect = results.get(i).getAsJsonObject();
			String id = effect.get("id").getAsString();
			ContentValues row = new ContentValues();
			row.put(TxItem.Columns.ID.getName(), Long.parseLong(id));
			row.put(TxItem.Columns.EFFECT_NAME.getName(), effect.get("name").getAsString());
			row.put(TxItem.Columns.EFFECT_IMAGE_URL.getName(), effect.get("image_url").getAsString());
			// A running position across pages, so rows sort in the server's order: page 2, index 3
			// gives (2-1)*24+3 = 27. The long cast is applied before the multiplication, so the
			// product is computed as a long.
			row.put(TxItem.Columns.ORDER_TAG.getName(), (long) (page - 1) * NPP + i);
			row.put(TxItem.Columns.CATEGORY_ID.getName(), request.getString(RequestBuilder.PARAM_CATEGORY_ID));
			row.put(TxItem.Columns.EFFECT_ASSET_URL.getName(), effect.get("asset_url").getAsString());
			Cursor old = context.getContentResolver().query(TxItem.CONTENT_URI,
					new String[] { TxItem.Columns.DOWN_STATE.getName() }, "_id = ?", new String[] { id }, null);
			// down_state is carried over only when a row with this id is already held; a new
			// effect leaves the column unset.
			if (old.moveToFirst()) {
				row.put(TxItem.Columns.DOWN_STATE.getName(), old.getString(0));
			}
			old.close();
			// The old row is removed so that the bulk insert below does not meet an existing _id.
			context.getContentResolver().delete(TxItem.CONTENT_URI, "_id = ?", new String[] { id });
			rows[i] = row;
		}
		context.getContentResolver().bulkInsert(TxItem.CONTENT_URI, rows);
		Bundle result = new Bundle();
		result.putString("resultcode", "OK");
		// curpage is passed on as a string and is taken from the reply, not from the request.
		result.putString("curpage", "" + reply.get("curpage").getAsInt());
		result.putInt("request_num", rows.length);
		result.putBoolean("more", reply.get("more").getAsBoolean());
		return result;
	}
}
