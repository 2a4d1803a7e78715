/*
 * Entry fixed at construction, holding a thumbnail path, its decoded bitmap and a menu number;
 * only the path and the number have getters.
 */
package com.xw.bean;

import android.graphics.Bitmap;

/**
 * An effect of a menu strip: the path of its local thumbnail, the decoded thumbnail and the menu
 * number it belongs to.
 */
public class TxEntry {
	private String localPath;
	private Bitmap bitmap;
	private int bgId;

	public TxEntry(String localPath, Bitmap bitmap, int menu) {
		this.localPath = localPath;
		this.bitmap = bitmap;
		// The constructor's menu argument is stored here, so getBgId returns that menu number.
		this.bgId = menu;
	}

	public String getLocalPath() {
		return localPath;
	}

	/**
	 * The menu number the entry was made for.
	 */
	public int getBgId() {
		return bgId;
	}
}
