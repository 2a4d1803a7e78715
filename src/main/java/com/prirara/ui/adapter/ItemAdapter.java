/*
 * Feeds the effect store grid and routes grid taps to the tapped item's onClick. updateItem copies
 * an ItemEvent's state and progress into every GridItem with that id, then redraws.
 */
package com.prirara.ui.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prirara.ui.common.BaseGridItem;
import com.prirara.ui.common.BgGridAdapter;
import com.xw.task.ItemEvent;

import java.util.ArrayList;

/**
 * The cells of the effect store's grid. Each cell builds its own view, and a tap on it goes to
 * the cell.
 */
public class ItemAdapter extends BgGridAdapter {

	public ItemAdapter(ArrayList<BaseGridItem> items, GridView gridView) {
		super(items, false);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemAdapter.this.items.get(position).onClick();
			}
		});
	}

	/**
	 * Shows the download state of the effect the event is about.
	 */
	public void updateItem(ItemEvent event) {
		for (BaseGridItem item : items) {
			// Every item in the list must be a GridItem, or this cast throws ClassCastException.
			GridItem gridItem = (GridItem) item;
			if (gridItem.data.getId() == event.getId()) {
				gridItem.state = event.getState();
				gridItem.progress = event.getProgress();
			}
		}
		// Redraws even when no item matched the event's id.
		notifyDataSetChanged();
	}
}
