/*
 * Pairs a photo filter with the drawable resource id of its icon; both are fixed at construction
 * and only read afterwards.
 */
package com.xw.bean;

import photo.filter.PhotoFilter;

/**
 * A picture filter with the icon that stands for it.
 */
public class FilterItem {
	private PhotoFilter filter;
	private int iconResId;

	public FilterItem(PhotoFilter filter, int iconResId) {
		this.filter = filter;
		this.iconResId = iconResId;
	}

	public PhotoFilter getFilter() {
		return filter;
	}

	public int getIconResId() {
		return iconResId;
	}
}
