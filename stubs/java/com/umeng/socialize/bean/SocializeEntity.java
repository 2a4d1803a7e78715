// Stand-in for Umeng social's entity (com.umeng.socialize.bean.SocializeEntity): a type only.
package com.umeng.socialize.bean;

/**
 * The social entity a share is reported against.
 */
public class SocializeEntity {
}
