// Stand-in for the photo.filter library's filter interface (photo.filter.PhotoFilter).
package photo.filter;

/**
 * A filter: changes the pixels of the image and returns the image to show.
 */
public interface PhotoFilter {
	FilterImage process(FilterImage image);
}
