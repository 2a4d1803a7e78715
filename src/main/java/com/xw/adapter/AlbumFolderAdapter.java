/*
 * Adapter for the background chooser's folder list. Each row shows a thumbnail decoded from the
 * folder's thumbnail path, the folder name and the picture count in parentheses, for example
 * "(12)" for twelve paths. A tap sends BgChoiceHandler.FOLDER_CHOSEN with the AlbumFolder in obj
 * to BgChoiceActivity's static handler, which handles the switch to the folder's pictures.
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
import android.widget.TextView;

import com.xw.activity.BgChoiceActivity;
import com.xw.activity.BgChoiceHandler;
import com.xw.bean.AlbumFolder;
import com.xw.calteza.R;
import com.xw.helper.BitmapHelper;

import java.util.List;

/**
 * The album folders of the background chooser: thumbnail, name and picture count. A tap opens the
 * folder's pictures.
 */
public class AlbumFolderAdapter extends BaseAdapter {
	private List<AlbumFolder> folders;
	private Context context;

	public AlbumFolderAdapter(List<AlbumFolder> folders, Context context) {
		this.folders = folders;
		this.context = context;
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has none to recycle, and every field below is set
		// again on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_album_folder, parent, false);
		}
		final AlbumFolder folder = folders.get(position);
		ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_folder_thumb);
		// The 120 by 120 thumbnail is decoded synchronously on every bind, including when a
		// recycled row scrolls back into view.
		thumb.setImageBitmap(BitmapHelper.getInstance(context).decodeThumbnail(folder.getThumbnailPath(), 120, 120));
		((TextView) convertView.findViewById(R.id.tv_folder_name)).setText(folder.getFolderName());
		((TextView) convertView.findViewById(R.id.tv_folder_count)).setText("(" + folder.getImagePaths().size() + ")");
		// The listener is replaced on each bind because a recycled row would otherwise still point
		// at the folder it showed before.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Message m = BgChoiceActivity.handler.obtainMessage(BgChoiceHandler.FOLDER_CHOSEN, folder);
				BgChoiceActivity.handler.sendMessage(m);
			}
		});
		return convertView;
	}
}
