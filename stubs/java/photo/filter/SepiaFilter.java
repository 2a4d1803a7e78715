// Stand-in for a filter of the photo.filter library: old photo (sepia).
package photo.filter;

/**
 * Gives each pixel the brown tone of an old photo, keeping its alpha.
 */
public class SepiaFilter implements PhotoFilter {

	@Override
	public FilterImage process(FilterImage image) {
		int[] px = image.pixels;
		for (int i = 0; i < px.length; i++) {
			int p = px[i];
			int r = (p >> 16) & 0xFF;
			int g = (p >> 8) & 0xFF;
			int b = p & 0xFF;
			int nr = Math.min(255, (393 * r + 769 * g + 189 * b) / 1000);
			int ng = Math.min(255, (349 * r + 686 * g + 168 * b) / 1000);
			int nb = Math.min(255, (272 * r + 534 * g + 131 * b) / 1000);
			px[i] = (p & 0xFF000000) | (nr << 16) | (ng << 8) | nb;
		}
		return image;
	}
}
