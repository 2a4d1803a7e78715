// Stand-in for Umeng social's service (com.umeng.socialize.controller.UMSocialService).
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import java.util.UUID;

/**
 * Share and sign-in service. Nothing reaches a platform: a share completes at once with status
 * 200, and sign-in answers at once with a local stand-in account of the platform.
 */
public class UMSocialService {

	private final SocializeEntity entity = new SocializeEntity();
	private BaseShareContent shareMedia;

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareMedia(BaseShareContent shareMedia) {
		this.shareMedia = shareMedia;
	}

	public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(media, 200, entity);
		}
	}

	/**
	 * Signs in with the platform's stand-in account of this device: its uid is made once per
	 * platform and kept.
	 */
	public void authorize(Context context, SHARE_MEDIA platform, SocializeListeners.AuthListener listener) {
		SharedPreferences prefs = context.getSharedPreferences("umeng_standin_accounts", Context.MODE_PRIVATE);
		String uid = prefs.getString(platform.name(), null);
		if (uid == null) {
			// A new random uid, a UUID without dashes, stands where Umeng would return the
			// platform's own account id.
			uid = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(platform.name(), uid).commit();
		}
		listener.onComplete(uid, platform.name().toLowerCase() + "_" + uid.substring(0, 8), platform);
	}
}
