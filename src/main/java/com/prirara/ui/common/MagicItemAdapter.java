/*
 * Passes false, so rows get no click listener; taps are left to the ListView's own listener, and
 * listView is not kept.
 */
package com.prirara.ui.common;

import android.widget.ListView;

import java.util.ArrayList;

/**
 * List of uploaded works: each item builds its own row.
 */
public class MagicItemAdapter extends BgGridAdapter {

	public MagicItemAdapter(ArrayList<BaseGridItem> items, ListView listView) {
		super(items, false);
	}
}
