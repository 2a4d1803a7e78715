/*
 * Fills share content for WeChat, WeChat Moments, QQ, QZone and Sina Weibo and passes it to the
 * given UMSocialService. All but Weibo go through share, which copies the title, text, target URL
 * and image into one content object. Each setter builds a new content object and hands it to
 * setShareMedia.
 */
package com.calteza.util;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Share setup of the Umeng social service: the QQ and WeChat handlers, and the share content of
 * each platform, which postShare then sends.
 */
public class ShareUtil {

	/**
	 * Registers the QQ SSO and WeChat handlers with the SDK; service is not used here.
	 */
	public static void configPlatforms(Activity activity, UMSocialService service) {
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		UMWXHandler wxHandler = new UMWXHandler(activity, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();
	}

	/**
	 * The argument order is title, url, text, imageUrl, while the QQ, QZone and Sina setters take
	 * imageUrl before text, so callers must not swap them.
	 */
	public static void setWeixinContent(String title, String url, String text, String imageUrl, Activity activity, UMSocialService service) {
		share(new WeiXinShareContent(), title, url, text, imageUrl, activity, service);
	}

	/** Moments show only a title, so the text is also the title. */
	public static void setWeixinCircleContent(String url, String imageUrl, String text, Activity activity, UMSocialService service) {
		// text fills both the title and the content; url is still set as the target.
		share(new CircleShareContent(), text, url, text, imageUrl, activity, service);
	}

	/**
	 * imageUrl comes before text here, unlike the WeChat setter.
	 */
	public static void setQQContent(String title, String url, String imageUrl, String text, Activity activity, UMSocialService service) {
		share(new QQShareContent(), title, url, text, imageUrl, activity, service);
	}

	public static void setQZoneContent(String title, String url, String imageUrl, String text, Activity activity, UMSocialService service) {
		share(new QZoneShareContent(), title, url, text, imageUrl, activity, service);
	}

	/** Weibo has no link field, so the link follows the text. */
	public static void setSinaContent(String title, String url, String imageUrl, String text, Activity activity, UMSocialService service) {
		SinaShareContent content = new SinaShareContent();
		// For example, text "Look" and url "u" give "Look u".
		content.setShareContent(text + " " + url);
		content.setTitle(title);
		// The URL also goes in as the app web site, the field the Weibo content is given instead
		// of a target URL.
		content.setAppWebSite(url);
		content.setShareImage(new UMImage(activity, imageUrl));
		service.setShareMedia(content);
	}

	private static void share(BaseShareContent content, String title, String url, String text, String imageUrl,
			Activity activity, UMSocialService service) {
		content.setShareContent(text);
		content.setTitle(title);
		content.setTargetUrl(url);
		// A new UMImage is built from imageUrl with the activity on each call.
		content.setShareImage(new UMImage(activity, imageUrl));
		service.setShareMedia(content);
	}
}
