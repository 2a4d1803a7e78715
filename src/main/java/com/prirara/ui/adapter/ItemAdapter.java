package com.prirara.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.prirara.ui.common.BaseGridItem;
import com.xw.task.ItemEvent;

import java.util.ArrayList;

/**
 * The cells of the effect store's grid. Each cell builds its own view, and a tap on it goes to
 * the cell.
 */
public class ItemAdapter extends BaseAdapter {
	private ArrayList<BaseGridItem> items;

	public ItemAdapter(ArrayList<BaseGridItem> items, GridView gridView) {
		this.items = items;
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemAdapter.this.items.get(position).onClick();
			}
		});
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

	/**
	 * Shows the download state of the effect the event is about.
	 */
	public void updateItem(ItemEvent event) {
		for (BaseGridItem item : items) {
			GridItem gridItem = (GridItem) item;
			if (gridItem.data.getId() == event.getId()) {
				gridItem.state = event.getState();
				gridItem.progress = event.getProgress();
			}
		}
		notifyDataSetChanged();
	}
}
