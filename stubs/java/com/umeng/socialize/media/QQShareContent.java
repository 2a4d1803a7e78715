// Stand-in for Umeng social's QQ share content (com.umeng.socialize.media.QQShareContent).
package com.umeng.socialize.media;

/**
 * Content shared to QQ.
 */
public class QQShareContent extends BaseShareContent {
}
