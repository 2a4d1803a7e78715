/*
 * Base of list and grid cells. It holds the context that subclasses use to inflate views, requires
 * a view builder, and offers an empty click hook.
 */
package com.prirara.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row or cell of a list or grid. The adapters ask each item for its view, and hand clicks on
 * it to the item.
 */
public abstract class BaseGridItem {
	protected Context context;

	public BaseGridItem(Context context) {
		this.context = context;
	}

	/**
	 * Builds the view of this item, reusing convertView when it is not null.
	 */
	public abstract View getView(View convertView, ViewGroup parent);

	/**
	 * Called when the item is clicked. Does nothing by default.
	 */
	public void onClick() {
	}
}
