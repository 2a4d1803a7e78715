package com.xw.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.prirara.ui.common.BaseGridItem;

import java.util.ArrayList;

/**
 * List of regions: each item builds its own row. Taps are taken by the list's item listener.
 */
public class CityListAdapter extends BaseAdapter {
	private ArrayList<BaseGridItem> items;

	public CityListAdapter(ArrayList<BaseGridItem> items, ListView listView) {
		this.items = items;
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
		return items.get(position).getView(convertView, parent);
	}
}
