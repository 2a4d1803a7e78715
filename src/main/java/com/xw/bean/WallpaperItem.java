/*
 * Backs one tile of the saved-works grid: name, folder path and image path describe a made
 * wallpaper, while a tile that only shows a bitmap can leave them null.
 */
package com.xw.bean;

import android.graphics.Bitmap;

/**
 * A tile of the saved works: a made wallpaper (name, folder and picture), or a tile that only
 * shows a bitmap.
 */
public class WallpaperItem {
	private String name;
	private String path;
	private String imagePath;
	/**
	 * Keeps the decoded bitmap in memory for as long as the item is referenced.
	 */
	private Bitmap bitmap;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
