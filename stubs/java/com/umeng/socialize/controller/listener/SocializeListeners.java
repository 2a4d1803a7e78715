// Stand-in for Umeng social's listener holder (com.umeng.socialize.controller.listener.SocializeListeners).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Listeners of the social service.
 */
public class SocializeListeners {

	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity);
	}

	/**
	 * Answer of UMSocialService.authorize: the account signed in on the platform.
	 */
	public interface AuthListener {
		void onComplete(String uid, String screenName, SHARE_MEDIA platform);
	}
}
