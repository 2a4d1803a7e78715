// Stand-in for a filter of the photo.filter library: grey scale.
package photo.filter;

/**
 * Turns each pixel grey by its luminance, keeping its alpha.
 */
public class GrayFilter implements PhotoFilter {

	@Override
	public FilterImage process(FilterImage image) {
		int[] px = image.pixels;
		for (int i = 0; i < px.length; i++) {
			int p = px[i];
			int y = (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000;
			px[i] = (p & 0xFF000000) | (y << 16) | (y << 8) | y;
		}
		return image;
	}
}
