// Stand-in for Umeng auto-update (com.umeng.update.UmengUpdateAgent): checks nothing.
package com.umeng.update;

import android.content.Context;

/**
 * Update check; a no-op here (the app's own check is BgImageUtil.checkUpdate).
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
