// Stand-in for a filter of the photo.filter library: negative.
package photo.filter;

/**
 * Inverts the colour of each pixel, keeping its alpha.
 */
public class InvertFilter implements PhotoFilter {

	@Override
	public FilterImage process(FilterImage image) {
		int[] px = image.pixels;
		for (int i = 0; i < px.length; i++) {
			px[i] ^= 0x00FFFFFF;
		}
		return image;
	}
}
