/*
 * Shows the wallpapers recorded in BitmapHelper's history as a grid. A tap opens
 * ShareAndUploadActivity with the work's name, folder and picture path. The fragment owns the
 * works list and the inner adapter reads it; refresh refills the list from the database and
 * toggles the empty text. onCreateView triggers refresh, and so can other code through the static
 * handler. Refresh is ignored while no view exists, because onDestroyView clears gridView.
 */
package com.xw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteza.util.ActivityStack;
import com.xw.activity.ShareAndUploadActivity;
import com.xw.bean.WallpaperItem;
import com.xw.calteza.R;
import com.xw.helper.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The local tab of the home screen: the works made on this device. A tap opens the share screen
 * for the work. Message 1 on the static handler reloads the list.
 */
public class LocalFragment extends Fragment {
	public static final int MSG_RELOAD = 1;

	/**
	 * Set when the fragment is built, so it reaches the newest instance.
	 */
	public static Handler handler = null;

	private GridView gridView;
	private TextView emptyView;
	private final List<WallpaperItem> works = new ArrayList<WallpaperItem>();
	private final WorkAdapter adapter = new WorkAdapter();

	public LocalFragment() {
		// Each new instance replaces the shared handler, so messages reach the most recently built
		// fragment. The handler is bound to the looper of the thread that builds the fragment.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_RELOAD) {
					refresh();
				}
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_local, container, false);
		gridView = (GridView) view.findViewById(R.id.gv_local);
		emptyView = (TextView) view.findViewById(R.id.tv_local_empty);
		gridView.setColumnWidth(ActivityStack.thumbWidth);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position indexes works directly, because the adapter reports works in the same
				// order.
				openWork(works.get(position));
			}
		});
		refresh();
		return view;
	}

	/**
	 * Reads the local works again. Does nothing before the view exists.
	 */
	public void refresh() {
		if (gridView == null) {
			return;
		}
		works.clear();
		// getHistoryList returns the newest first, so the grid shows the latest work at the top.
		works.addAll(BitmapHelper.getInstance(getActivity()).getHistoryList());
		emptyView.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling gridView is what turns refresh into a no-op once the view is gone.
		gridView = null;
	}

	void openWork(WallpaperItem work) {
		Intent intent = new Intent(getActivity(), ShareAndUploadActivity.class);
		intent.putExtra(ShareAndUploadActivity.MOTION_EXTRA, work.getName());
		intent.putExtra(ShareAndUploadActivity.LOCAL_PATH_EXTRA, work.getPath());
		intent.putExtra(ShareAndUploadActivity.CROP_IMG_PATH_EXTRA, work.getImagePath());
		startActivity(intent);
	}

	private class WorkAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return works.size();
		}

		@Override
		public Object getItem(int position) {
			return works.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they change whenever the list is refilled.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.item_wallpaper_grid, parent, false);
				// Only newly inflated cells get the fixed thumbnail size; recycled cells already
				// have it.
				view.setLayoutParams(new AbsListView.LayoutParams(ActivityStack.thumbWidth, ActivityStack.thumbHeight));
			}
			// The picture is decoded again on each bind and scaled to fit the cell; a null result
			// leaves the image empty.
			WallpaperItem work = works.get(position);
			((ImageView) view.findViewById(R.id.iv_wallpaper)).setImageBitmap(BitmapHelper.getInstance(getActivity())
					.decodeThumbnail(work.getImagePath(), ActivityStack.thumbWidth, ActivityStack.thumbHeight));
			((TextView) view.findViewById(R.id.tv_wallpaper_name)).setText(work.getName());
			return view;
		}
	}
}
