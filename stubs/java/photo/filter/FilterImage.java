// Stand-in for the photo.filter library's image holder (photo.filter.FilterImage).
package photo.filter;

import android.graphics.Bitmap;

/**
 * A picture being filtered: the source bitmap, its pixels (ARGB, row by row) for filters to
 * change, and the destination bitmap that applyPixels() writes them to.
 */
public class FilterImage {

	public Bitmap srcBitmap;
	public Bitmap dstBitmap;
	public int[] pixels;
	public final int width;
	public final int height;

	public FilterImage(Bitmap bitmap) {
		srcBitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		dstBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	public void applyPixels() {
		dstBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}

	public Bitmap getBitmap() {
		return dstBitmap;
	}
}
