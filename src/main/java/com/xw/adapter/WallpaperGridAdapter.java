/*
 * Adapter for the grid of saved works. It sets the grid to three columns and sizes each cell as a
 * third of the given width by the given height. Tile 0 shows its item's own bitmap and the
 * new-work label. Other tiles decode a thumbnail from the image path. Taps and long presses become
 * messages to WallperHistoryActivity.uiHandler through send.
 */
package com.xw.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xw.activity.WallperHistoryActivity;
import com.xw.bean.WallpaperItem;
import com.xw.calteza.R;
import com.xw.helper.BitmapHelper;

import java.util.List;

/**
 * Grid of the saved works, three to a row. Tile 0 starts a new work; a tap on another tile opens
 * the work and a long press deletes it. Both are messages to WallperHistoryActivity.uiHandler.
 */
public class WallpaperGridAdapter extends BaseAdapter {
	public static final int MSG_NEW = 1;
	public static final int MSG_OPEN = 2;
	public static final int MSG_DELETE = 3;
	public static final int COLUMNS = 3;

	/**
	 * Shown while a work opens; the history screen dismisses it when it comes back.
	 */
	public static Dialog progressDialog = null;

	private Activity activity;
	private List<WallpaperItem> items;
	private int cellWidth;
	private int cellHeight;

	/**
	 * The arguments arrive as height then width.
	 */
	public WallpaperGridAdapter(Activity activity, List<WallpaperItem> items, GridView gridView, int h, int w) {
		this.activity = activity;
		this.items = items;
		// Integer division: w 1080 gives 360 per cell, and w 1000 gives 333 with the remainder
		// left over.
		this.cellWidth = w / COLUMNS;
		this.cellHeight = h;
		gridView.setNumColumns(COLUMNS);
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
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_wallpaper_grid, parent, false);
			// Layout params are set only on inflation, since recycled cells already carry this
			// size.
			view.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
		}
		ImageView image = (ImageView) view.findViewById(R.id.iv_wallpaper);
		TextView name = (TextView) view.findViewById(R.id.tv_wallpaper_name);
		final WallpaperItem item = items.get(position);
		if (position == 0) {
			image.setImageBitmap(item.getBitmap());
			name.setText(R.string.home_new);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					send(MSG_NEW, null);
				}
			});
			// The long-press listener is cleared because a recycled cell may still hold a delete
			// listener from a work tile.
			view.setOnLongClickListener(null);
		} else {
			// Each work tile decodes its thumbnail at cell size on every bind.
			Bitmap bitmap = BitmapHelper.getInstance(activity).decodeThumbnail(item.getImagePath(), cellWidth, cellHeight);
			image.setImageBitmap(bitmap);
			name.setText(item.getName());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The progress dialog is shown before the open message is sent, so it is
					// visible while the history screen handles MSG_OPEN.
					progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.home_opening));
					send(MSG_OPEN, item.getPath());
				}
			});
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					send(MSG_DELETE, item);
					// Returning true consumes the long press, so no normal click also fires and
					// the work is not opened as well.
					return true;
				}
			});
		}
		return view;
	}

	/**
	 * The message goes through the static uiHandler, so the history screen must have set that
	 * handler before any tile is tapped.
	 */
	private void send(int what, Object obj) {
		Message msg = WallperHistoryActivity.uiHandler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		WallperHistoryActivity.uiHandler.sendMessage(msg);
	}
}
