/*
 * Static factories that pack string parameters into DataDroid Requests. Each request's type picks
 * its operation in DataRequestManager, and the PARAM_ keys are the names those operations read
 * back. All values travel as strings, and the operations parse numbers themselves.
 */
package com.xw.dataorid;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds the store requests that DataRequestManager runs.
 */
public class RequestBuilder {
	/** Effect catalogue of a category, into txItem. */
	public static final int TYPE_TX_LIST = 1000;
	/** HD backgrounds, into netBgItem. */
	public static final int TYPE_NET_BG_LIST = 1002;
	/** The signed-in user's uploaded works, into selfZoneItem. */
	public static final int TYPE_SELF_ZONE_LIST = 1003;
	/** Regions: the provinces, or the cities of a province. */
	public static final int TYPE_PROVINCES = 1004;

	/**
	 * These keys must match on both sides, since the operations read them back with
	 * request.getString.
	 */
	public static final String PARAM_CATEGORY_ID = "category_id";
	public static final String PARAM_IMAGE_WIDTH = "image_width";
	public static final String PARAM_PAGE = "page";
	public static final String PARAM_SCREEN_HEIGHT = "screen_height";
	public static final String PARAM_SCREEN_WIDTH = "screen_width";
	public static final String PARAM_TOKEN = "token";
	public static final String PARAM_PARENT_CODE = "parent_code";

	/** The category of the last effect catalogue request (1 cw, 2 fingure, 3 magic, 4 dt, 5 tt). */
	public static int currentCategory;

	public static Request buildTxRequest(String categoryId, String imageWidth, String page) {
		// Parsed before the request is built, so a category that is not a number throws
		// NumberFormatException and no request is made.
		currentCategory = Integer.parseInt(categoryId);
		Request request = new Request(TYPE_TX_LIST);
		request.put(PARAM_CATEGORY_ID, categoryId);
		request.put(PARAM_IMAGE_WIDTH, imageWidth);
		request.put(PARAM_PAGE, page);
		return request;
	}

	public static Request buildNetBgRequest(String page, String screenHeight, String screenWidth) {
		Request request = new Request(TYPE_NET_BG_LIST);
		request.put(PARAM_PAGE, page);
		request.put(PARAM_SCREEN_HEIGHT, screenHeight);
		request.put(PARAM_SCREEN_WIDTH, screenWidth);
		return request;
	}

	/**
	 * The token becomes the login token in the thrift header that SelfZoneListOperation sends;
	 * page must be a decimal number.
	 */
	public static Request fetchSelfZone(String token, String page) {
		Request request = new Request(TYPE_SELF_ZONE_LIST);
		request.put(PARAM_TOKEN, token);
		request.put(PARAM_PAGE, page);
		return request;
	}

	/**
	 * The regions under parentCode; null gives the top level.
	 */
	public static Request createProvincesRequest(String parentCode) {
		Request request = new Request(TYPE_PROVINCES);
		// Stored as given, null included; StoreClient later sends a null value as empty.
		request.put(PARAM_PARENT_CODE, parentCode);
		return request;
	}
}
