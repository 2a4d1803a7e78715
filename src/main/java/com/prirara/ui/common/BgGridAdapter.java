package com.prirara.ui.common;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Grid of the online backgrounds: each item builds its own cell and takes the taps on it.
 */
public class BgGridAdapter extends BaseAdapter {
	private ArrayList<BaseGridItem> items;

	public BgGridAdapter(ArrayList<BaseGridItem> items, GridView gridView) {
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
		final BaseGridItem item = items.get(position);
		View view = item.getView(convertView, parent);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				item.onClick();
			}
		});
		return view;
	}
}
