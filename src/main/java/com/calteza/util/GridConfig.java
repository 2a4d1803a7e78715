/*
 * Static cell sizes for the editor's effect strip; all start at zero until assigned.
 */
package com.calteza.util;

/**
 * Cell size of the effect strip in the editor, in pixels.
 */
public class GridConfig {
	public static int itemWidth;
	public static int itemHeight;
	public static int itemOffsets;
}
