/*
 * Adapter for the chooser's strip of picked backgrounds, backed by a shared LinkedList of BgImage.
 * Each cell is sized to thumbSize square and shows the pick's in-memory bitmap when there is one,
 * otherwise a thumbnail decoded from its path. The remove control sends
 * BgChoiceHandler.PICK_REMOVED with the pick's path to BgChoiceActivity's static handler.
 */
package com.xw.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xw.activity.BgChoiceActivity;
import com.xw.activity.BgChoiceHandler;
import com.xw.bean.BgImage;
import com.xw.calteza.R;
import com.xw.helper.BitmapHelper;
import com.zmapp.view.HorizontalListView;

import java.util.LinkedList;

/**
 * The picked backgrounds as square thumbnails in the chooser's strip, each with a control that
 * removes the pick.
 */
public class SelectedBgAdapter extends BaseAdapter {
	private Context context;
	private LinkedList<BgImage> picks;
	private int thumbSize;

	/**
	 * The HorizontalListView argument is not stored; only the context, the list and the size are
	 * kept.
	 */
	public SelectedBgAdapter(Context context, LinkedList<BgImage> picks, HorizontalListView listView, int thumbSize) {
		this.context = context;
		this.picks = picks;
		this.thumbSize = thumbSize;
	}

	@Override
	public int getCount() {
		return picks.size();
	}

	@Override
	public Object getItem(int position) {
		return picks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_selected_bg, parent, false);
		}
		final BgImage pick = picks.get(position);
		ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_selected_bg);
		// The size is written on every bind, so recycled cells always take the current thumbSize.
		// For example, thumbSize 150 gives a 150 by 150 image.
		thumb.getLayoutParams().width = thumbSize;
		thumb.getLayoutParams().height = thumbSize;
		// A pick that already holds a bitmap avoids a decode. Otherwise its file is decoded at
		// thumbSize on each bind.
		if (pick.getBitmap() != null) {
			thumb.setImageBitmap(pick.getBitmap());
		} else {
			thumb.setImageBitmap(BitmapHelper.getInstance(context).decodeThumbnail(pick.getPath(), thumbSize, thumbSize));
		}
		convertView.findViewById(R.id.tv_remove_bg).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The removal names the pick by path rather than by position, so it still points
				// at the right pick if the list shifts before the message is handled.
				Message m = BgChoiceActivity.handler.obtainMessage(BgChoiceHandler.PICK_REMOVED, pick.getPath());
				BgChoiceActivity.handler.sendMessage(m);
			}
		});
		return convertView;
	}
}
