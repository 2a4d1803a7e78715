// Stand-in for handmark's pull-to-refresh grid (com.handmark.pulltorefresh.library.PullToRefreshGridView).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Pull-to-refresh frame around a GridView; the layout's android:numColumns goes to the grid.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new GridView(context);
		// Only numColumns is read from the layout; the library passes all attributes to its grid.
		gridView.setNumColumns(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 1));
		return gridView;
	}
}
