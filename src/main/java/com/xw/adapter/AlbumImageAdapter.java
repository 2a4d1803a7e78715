/*
 * Adapter over the image paths of one AlbumFolder. Each cell decodes a 120 by 120 thumbnail from
 * its path. A tap wraps the path in a file Uri and sends it as BgChoiceHandler.IMAGE_CHOSEN to
 * BgChoiceActivity's static handler, which takes it from there.
 */
package com.xw.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xw.activity.BgChoiceActivity;
import com.xw.activity.BgChoiceHandler;
import com.xw.bean.AlbumFolder;
import com.xw.calteza.R;
import com.xw.helper.BitmapHelper;

import java.io.File;

/**
 * The pictures of one album folder as thumbnails. A tap sends the picture's Uri to be cropped.
 */
public class AlbumImageAdapter extends BaseAdapter {
	private AlbumFolder folder;
	private Context context;

	public AlbumImageAdapter(AlbumFolder folder, Context context) {
		this.folder = folder;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count and items are read live from the folder's path list, so changes to that list
		// show after the next notify.
		return folder.getImagePaths().size();
	}

	@Override
	public Object getItem(int position) {
		return folder.getImagePaths().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_album_image, parent, false);
		}
		// The path is captured as final for the click listener. The listener is set again on each
		// bind so a recycled cell sends its current picture.
		final String path = folder.getImagePaths().get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_album_image);
		image.setImageBitmap(BitmapHelper.getInstance(context).decodeThumbnail(path, 120, 120));
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Message m = BgChoiceActivity.handler.obtainMessage(BgChoiceHandler.IMAGE_CHOSEN,
						Uri.fromFile(new File(path)));
				BgChoiceActivity.handler.sendMessage(m);
			}
		});
		return convertView;
	}
}
