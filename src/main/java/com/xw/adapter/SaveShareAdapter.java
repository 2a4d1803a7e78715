/*
 * Adapter for the share menu on the save screen. It reads the save_share_targets string array once
 * in the constructor and shows one label per entry, so the entry count is the cell count and the
 * item id is the array index.
 */
package com.xw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xw.calteza.R;

/**
 * The share targets of the save screen's share menu, one labelled cell each.
 */
public class SaveShareAdapter extends BaseAdapter {
	private Context context;
	private String[] targets;

	public SaveShareAdapter(Context context) {
		this.context = context;
		// Because the labels are read once here, the menu keeps the strings of the configuration
		// in force when the adapter was made.
		this.targets = context.getResources().getStringArray(R.array.save_share_targets);
	}

	@Override
	public int getCount() {
		return targets.length;
	}

	@Override
	public Object getItem(int position) {
		return targets[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Cells are inflated only when none can be recycled, and the label is set again on every
		// bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_save_share, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_share_target)).setText(targets[position]);
		return convertView;
	}
}
