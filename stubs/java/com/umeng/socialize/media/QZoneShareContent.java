// Stand-in for Umeng social's QQ Zone share content (com.umeng.socialize.media.QZoneShareContent).
package com.umeng.socialize.media;

/**
 * Content shared to QQ Zone.
 */
public class QZoneShareContent extends BaseShareContent {
}
