/*
 * Binds one product_digest_info to a list row. It inflates item_magic only when no recycled view
 * is given, loads list_image_url with the launcher icon as placeholder, and sets the name text.
 */
package com.prirara.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlor.sdk.magicstore.service.thrift.product_digest_info;
import com.xw.calteza.R;

/**
 * A row of the uploaded works: the work's list picture and its name.
 */
public class MagicItem extends BaseGridItem {
	/**
	 * Given at construction and read on every bind, so a change shows on the next getView.
	 */
	public product_digest_info info;

	public MagicItem(Context context, product_digest_info info) {
		super(context);
		this.info = info;
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_magic, parent, false);
		}
		ImageView image = (ImageView) view.findViewById(R.id.iv_magic_image);
		TextView name = (TextView) view.findViewById(R.id.tv_magic_name);
		ImageLoader.getInstance().displayImage(info.list_image_url, image, R.drawable.ic_launcher);
		name.setText(info.name);
		return view;
	}
}
