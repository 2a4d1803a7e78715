/*
 * Serves a list of BaseGridItems to an AdapterView. Count and item come from the list, the id is
 * the position, and each view is built by its item. cellTakesTaps decides whether each built view
 * gets a click listener that calls its item's onClick.
 */
package com.prirara.ui.common;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Grid of the online backgrounds: each item builds its own cell and takes the taps on it.
 * <p>
 * Also the base of the other adapters over BaseGridItems, whose items build their own views; with
 * cellTakesTaps false the taps are left to the list.
 */
public class BgGridAdapter extends BaseAdapter {
	protected ArrayList<BaseGridItem> items;
	private final boolean cellTakesTaps;

	/**
	 * The public constructor always turns cell taps on, and it does not keep gridView.
	 */
	public BgGridAdapter(ArrayList<BaseGridItem> items, GridView gridView) {
		this(items, true);
	}

	/**
	 * Subclasses pass false when the AdapterView's own item click listener handles the taps.
	 */
	protected BgGridAdapter(ArrayList<BaseGridItem> items, boolean cellTakesTaps) {
		this.items = items;
		this.cellTakesTaps = cellTakesTaps;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaseGridItem item = items.get(position);
		View view = item.getView(convertView, parent);
		if (cellTakesTaps) {
			// A new listener is set on every bind. A recycled view would otherwise call the item
			// it was last bound to.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					item.onClick();
				}
			});
		}
		return view;
	}
}
