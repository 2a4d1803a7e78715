// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): reports nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Usage statistics; every call is a no-op here.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
