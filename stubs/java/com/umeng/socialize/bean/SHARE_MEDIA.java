// Stand-in for Umeng social's platform enum (com.umeng.socialize.bean.SHARE_MEDIA).
package com.umeng.socialize.bean;

/**
 * The platforms the app shares to or signs in with.
 */
public enum SHARE_MEDIA {
	/**
	 * Umeng's own enum lists many more platforms.
	 */
	SINA, QQ, WEIXIN, WEIXIN_CIRCLE, QZONE
}
