/*
 * Fetches one page of the signed-in user's works over the thrift protocol, using the request's
 * token as the login token, and mirrors each work into the selfZoneItem table. Each row first gets
 * 0 in every integer column, then the values the list carries, and replaces any stored row with
 * the same id. The raw thrift result goes back to the caller, with a flag added when the first
 * page is empty.
 */
package com.xw.dataorid;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.bririlor.sdk.magicstore.service.thrift.DisplayFlag;
import com.bririlor.sdk.magicstore.service.thrift.TGetProductListArgs;
import com.bririlor.sdk.magicstore.service.thrift.TGetProductListResult;
import com.bririlor.sdk.magicstore.service.thrift.product_digest_info;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.prirara.provider.StoreContent.SelfZoneItem.Columns;

import static com.prirara.provider.StoreContent.SelfZoneItem.CONTENT_URI;

/**
 * Request type 1003: one page of the signed-in user's uploaded works, stored in the selfZoneItem
 * table. The result holds the list as "result" and, when the user has no work, "none_wallpaper" =
 * "none".
 */
public class SelfZoneListOperation implements RequestManager.Operation {
	/** Works in a full page. */
	public static final int NPP = 12;

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException, DataException, CustomRequestException {
		TGetProductListArgs args = new TGetProductListArgs();
		args.baseArgs = StoreClient.baseArgs(request.getString(RequestBuilder.PARAM_TOKEN));
		args.displayFlag = DisplayFlag.SELF_PRODUCT;
		// A page that is not a number throws NumberFormatException before anything is sent.
		args.requestPage = Integer.parseInt(request.getString(RequestBuilder.PARAM_PAGE));
		args.requestNumber = NPP;
		TGetProductListResult reply = StoreClient.postThrift("products", args, new TGetProductListResult());
		// Turns a non-OK errCode into CustomRequestException before any row is touched, so a
		// failed call leaves the table as it was.
		StoreClient.check(reply.errCode, reply.errMsg);
		ContentValues[] rows = new ContentValues[reply.results.size()];
		for (int i = 0; i < rows.length; i++) {
			product_digest_info info = reply.results.get(i);
			ContentValues row = new ContentValues();
			// Counts the list does not carry are 0; every integer column must be given.
			for (Columns column : Columns.values()) {
				if (column.getType().equals("integer")) {
					row.put(column.getName(), 0L);
				}
			}
			row.put(Columns.ID.getName(), (long) info.id);
			// Same global order as the backgrounds: page 2 with i = 0 gives (2 - 1) * 12 + 0 = 12.
			row.put(Columns.ORDER_TAG.getName(), (long) (args.requestPage - 1) * NPP + i);
			row.put(Columns.PRODUCT_URL_DIR_PREFIX.getName(), info.url_dir_prefix);
			row.put(Columns.PRODUCT_IMAGE_URL.getName(), info.image_url);
			row.put(Columns.PRODUCT_LIST_IMAGE_URL.getName(), info.list_image_url);
			row.put(Columns.PRODUCT_NAME.getName(), info.name);
			row.put(Columns.USER_AVATAR_URL.getName(), info.user_avatar_url);
			row.put(Columns.USER_REGISTER_NICKNAME.getName(), info.user_nickname);
			row.put(Columns.PRODUCT_RES_PACKAGE_URL.getName(), info.res_package_url);
			// Removing the old row first keeps bulkInsert from clashing on _id when a work is
			// fetched again.
			context.getContentResolver().delete(CONTENT_URI, "_id = ?", new String[] { "" + info.id });
			rows[i] = row;
		}
		context.getContentResolver().bulkInsert(CONTENT_URI, rows);
		Bundle result = new Bundle();
		// putSerializable relies on the thrift result class being Serializable, as
		// thrift-generated structs are.
		result.putSerializable("result", reply);
		// Only an empty page 1 means the user has no works; an empty later page just means the
		// list has ended.
		if (rows.length == 0 && args.requestPage == 1) {
			result.putString("none_wallpaper", "none");
		}
		return result;
	}
}
