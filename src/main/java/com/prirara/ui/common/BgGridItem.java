/*
 * Binds one NetBgInfo to a cell. It inflates only when no recycled view is given, sizes the icon
 * to width by height, and loads the icon image over a placeholder. A tap starts BgItemActivity for
 * a result under NetBgStoreActivity.REQUEST_NET_BG, with the info as extra "Bg".
 */
package com.prirara.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xw.activity.BgItemActivity;
import com.xw.activity.NetBgStoreActivity;
import com.xw.bean.NetBgInfo;
import com.xw.calteza.R;

/**
 * One online background in the store grid: its icon at width x height. A tap opens the background
 * in BgItemActivity.
 */
public class BgGridItem extends BaseGridItem {
	/**
	 * info, width and height must be set before getView. The sizes are layout pixels.
	 */
	public NetBgInfo info;
	public int width;
	public int height;
	private Activity activity;

	public BgGridItem(Activity activity, BgGridAdapter adapter) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bg_grid, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_bg_grid);
		// The existing layout params are changed in place, so each bind resets the size of a
		// recycled view.
		icon.getLayoutParams().width = width;
		icon.getLayoutParams().height = height;
		ImageLoader.getInstance().displayImage(info.getIconImageUrl(), icon, R.drawable.image_default1);
		return convertView;
	}

	@Override
	public void onClick() {
		Intent intent = new Intent(activity, BgItemActivity.class);
		intent.putExtra("Bg", info);
		// The request is started from the stored activity, so that activity receives the result.
		activity.startActivityForResult(intent, NetBgStoreActivity.REQUEST_NET_BG);
	}
}
