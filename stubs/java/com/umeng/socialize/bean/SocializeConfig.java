// Stand-in for Umeng social's configuration (com.umeng.socialize.bean.SocializeConfig).
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * The registered sign-in handlers, found by the request code of their result. One configuration
 * is shared by every service, as handlers register themselves with addToSocialSDK().
 */
public class SocializeConfig {

	private static final SocializeConfig sharedConfig = new SocializeConfig();

	private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<UMSsoHandler>();

	public static SocializeConfig getSocializeConfig() {
		return sharedConfig;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}
}
