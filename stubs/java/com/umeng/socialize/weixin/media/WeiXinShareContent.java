// Stand-in for Umeng social's WeChat share content (com.umeng.socialize.weixin.media.WeiXinShareContent).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Content shared to WeChat.
 */
public class WeiXinShareContent extends BaseShareContent {
}
