/*
 * A BgGridAdapter built over the region items with false as its second argument. The ListView
 * argument is not kept.
 */
package com.xw.adapter;

import android.widget.ListView;

import com.prirara.ui.common.BaseGridItem;
import com.prirara.ui.common.BgGridAdapter;

import java.util.ArrayList;

/**
 * List of regions: each item builds its own row. Taps are taken by the list's item listener.
 */
public class CityListAdapter extends BgGridAdapter {

	public CityListAdapter(ArrayList<BaseGridItem> items, ListView listView) {
		super(items, false);
	}
}
