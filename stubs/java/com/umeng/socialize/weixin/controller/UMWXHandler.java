// Stand-in for Umeng social's WeChat handler (com.umeng.socialize.weixin.controller.UMWXHandler).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * WeChat sign-in handler.
 */
public class UMWXHandler extends UMSsoHandler {

	/**
	 * Ignores all three arguments, unlike Umeng's handler, which registers the WeChat app id.
	 */
	public UMWXHandler(Context context, String appId, String appSecret) {
		super(5652);
	}
}
