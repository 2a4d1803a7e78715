/*
 * Mutable static fields shared across the app: the _DEBUG switch that gates logging, log tags, a
 * slop value, and user token, app key and setting strings.
 */
package com.melvinia.utils;

public class GlobalData {

	public static boolean _DEBUG = false;

	public static float gSlop = 10.0f;

	public static String LOG_ERROR = "tag_error";

	public static String LOG_TAG = "tag_log";
	
	public static boolean is_open_voice = true;
	
	public static String power_save_time = "-1";
	
	public static String current_userToken = "";
	
	public static String current_appkey = "";
}
