/*
 * Wraps one horizontal LinearLayout, the scroll view's single child. bindAdapter clears it and
 * adds a fresh view for each adapter position, passing no convertView so nothing is reused. An
 * empty adapter leaves an empty row.
 */
package com.zmapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views that scrolls sideways. bindAdapter builds the row again from the
 * adapter.
 */
public class HorizontalListView extends HorizontalScrollView {
	private LinearLayout row;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	public void bindAdapter(ListAdapter adapter) {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
	}
}
