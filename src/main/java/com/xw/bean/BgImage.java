/*
 * Holds one picked background as a file path, a Uri and a thumbnail bitmap, each set separately
 * with no link between them.
 */
package com.xw.bean;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A picked background picture: its file, its Uri and its thumbnail.
 */
public class BgImage {
	private String path;
	private Uri uri;
	private Bitmap bitmap;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
