/*
 * Serializable holder of a single folder path, so the work can travel in a Bundle.
 */
package com.xw.bean;

import java.io.Serializable;

/**
 * A saved work handed to the save screen: the folder of the work.
 */
public class SaveInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
