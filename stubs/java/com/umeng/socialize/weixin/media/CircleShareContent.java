// Stand-in for Umeng social's WeChat Moments share content (com.umeng.socialize.weixin.media.CircleShareContent).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Content shared to WeChat Moments.
 */
public class CircleShareContent extends BaseShareContent {
}
