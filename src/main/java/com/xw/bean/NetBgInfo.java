/*
 * Serializable record of one store background: an id and two image URLs that come from the server,
 * plus the local path and saved flag of its downloaded copy, all strings set one by one.
 */
package com.xw.bean;

import java.io.Serializable;

/**
 * An HD background of the store; path and savedFlag belong to its downloaded copy.
 */
public class NetBgInfo implements Serializable {
	/**
	 * Fixed serialization version; changing it makes copies serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String iconImageUrl;
	private String standardImageUrl;
	/**
	 * Stays null until a caller sets it; nothing here derives it from either URL.
	 */
	private String path;
	private String savedFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIconImageUrl() {
		return iconImageUrl;
	}

	public void setIconImageUrl(String iconImageUrl) {
		this.iconImageUrl = iconImageUrl;
	}

	public String getStandardImageUrl() {
		return standardImageUrl;
	}

	public void setStandardImageUrl(String standardImageUrl) {
		this.standardImageUrl = standardImageUrl;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSavedFlag() {
		return savedFlag;
	}

	public void setSavedFlag(String savedFlag) {
		this.savedFlag = savedFlag;
	}
}
