/*
 * Renders one region as a padded TextView for a grid adapter, taking the text from the name in the
 * public provinceInfo field.
 */
package com.xw.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.ui.common.BaseGridItem;

/**
 * A row of the region list, showing the name of its region.
 */
public class CityItem extends BaseGridItem {
	/**
	 * Must be set before getView runs, because getView reads its name with no null check.
	 */
	public ProvincesInfo provinceInfo;

	public CityItem(Context context) {
		super(context);
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		// Reuses the recycled view when the adapter hands back a TextView, otherwise creates a new
		// one.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// 12dp converted to pixels: on a screen of density 2.0, 12 * 2.0 = 24 px on every side.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setText(provinceInfo.name);
		return view;
	}
}
