/*
 * Plain data holder with public fields for one upgrade package and no behaviour.
 */
package com.xw.bean;

/**
 * The application package to download for an upgrade.
 */
public class AppInfoItem {
	public String source;
	public String packageName;
	public String downloadUrl;
}
