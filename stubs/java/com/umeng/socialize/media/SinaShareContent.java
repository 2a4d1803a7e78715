// Stand-in for Umeng social's Sina Weibo share content (com.umeng.socialize.media.SinaShareContent).
package com.umeng.socialize.media;

/**
 * Content shared to Sina Weibo.
 */
public class SinaShareContent extends BaseShareContent {

	private String appWebSite;

	public void setAppWebSite(String appWebSite) {
		this.appWebSite = appWebSite;
	}
}
