// Stand-in for Umeng social's share image (com.umeng.socialize.media.UMImage).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, given by its file path or URL.
 */
public class UMImage {

	private final String path;

	public UMImage(Context context, String path) {
		this.path = path;
	}
}
