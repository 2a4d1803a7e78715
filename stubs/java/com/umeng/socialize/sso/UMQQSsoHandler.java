// Stand-in for Umeng social's QQ SSO handler (com.umeng.socialize.sso.UMQQSsoHandler).
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * QQ sign-in handler.
 */
public class UMQQSsoHandler extends UMSsoHandler {

	/**
	 * Ignores all three arguments, unlike Umeng's handler, which uses the QQ app id and key.
	 */
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(5651);
	}
}
