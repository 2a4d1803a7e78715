/*
 * Binds the effect list plus one extra cell, and keeps a map from effect id to percent for the
 * downloads in progress. A tap looks up the effect's local folder and either applies the effect or
 * starts a ResourceDownloadTask through BitmapHelper. The task reports back through the adapter's
 * Handler: progress messages update the map, and any other message ends the download. If the files
 * are then in place, the effect is applied by a message to the preview's txHandler. Every change
 * redraws the whole list.
 */
package com.xw.view;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteza.util.GridConfig;
import com.melvinia.libso.PreViewActivity;
import com.prirara.ui.common.ImageLoader;
import com.xw.bean.NetTxItem;
import com.xw.bean.TxEntry;
import com.xw.calteza.R;
import com.xw.download.ResourceDownloadTask;
import com.xw.helper.BitmapHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The effect strip of the preview screen. A tap on an effect whose folder is on the device applies
 * it; otherwise the effect is downloaded, with its progress shown in the cell, and applied once it
 * is in place. The last cell opens the effect store.
 */
public class TxBottomAdapter extends RecyclerView.Adapter<TxBottomAdapter.ViewHolder> {
	private PreViewActivity activity;
	private ArrayList<NetTxItem> items;
	/** Effect id to percent done, for the effects being downloaded. */
	private Map<Integer, Integer> progress = new HashMap<Integer, Integer>();

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the adapter, so
	 * updateProgress and updateTask run on that thread; msg.obj is always cast to the
	 * ResourceDownloadTask.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ResourceDownloadTask task = (ResourceDownloadTask) msg.obj;
			if (msg.what == ResourceDownloadTask.MSG_PROGRESS) {
				updateProgress(task, msg.arg1);
			} else {
				updateTask(task);
			}
		}
	};

	public TxBottomAdapter(PreViewActivity activity, ArrayList<NetTxItem> items) {
		this.activity = activity;
		this.items = items;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView progress;

		ViewHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.tx_bottom_image);
			progress = (TextView) view.findViewById(R.id.tx_bottom_progress);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_tx_bottom, parent, false);
		// Every cell gets the fixed GridConfig size instead of the layout's own.
		view.setLayoutParams(new RecyclerView.LayoutParams(GridConfig.itemWidth, GridConfig.itemHeight));
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Position items.size() is the extra cell. With 3 effects, positions 0-2 are effects, and
		// a tap on position 3 sends message 6 to txHandler with a TxEntry built from nulls and 0.
		if (position == items.size()) {
			holder.image.setImageResource(R.drawable.image_w_default);
			holder.progress.setText("更多");
			holder.progress.setVisibility(View.VISIBLE);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.txHandler.obtainMessage(6, new TxEntry(null, null, 0)).sendToTarget();
				}
			});
			return;
		}
		final NetTxItem item = items.get(position);
		ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.image, R.drawable.image_w_default);
		// A cell shows a percent only while its id is in the map, so a recycled cell is hidden
		// again when it shows another effect.
		Integer percent = progress.get(item.getId());
		if (percent != null) {
			holder.progress.setText(percent + "%");
			holder.progress.setVisibility(View.VISIBLE);
		} else {
			holder.progress.setVisibility(View.GONE);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(item);
			}
		});
	}

	@Override
	public int getItemCount() {
		// One more than the number of effects, for the extra last cell.
		return items.size() + 1;
	}

	void onItemClick(NetTxItem item) {
		String folder = localFolder(item);
		// Taps are ignored for items without a local folder and for effects already downloading,
		// so a double tap starts only one download.
		if (folder == null || progress.containsKey(item.getId())) {
			return;
		}
		if (isInPlace(folder)) {
			apply(item, folder);
		} else {
			// Putting 0 first makes the cell show 0% at once, and it blocks a second tap before
			// the first progress arrives.
			progress.put(item.getId(), 0);
			ResourceDownloadTask task = new ResourceDownloadTask(activity, item);
			task.setHandler(handler);
			BitmapHelper.getInstance(activity).addTask(task);
			notifyDataSetChanged();
		}
	}

	public void updateProgress(ResourceDownloadTask task, int percent) {
		progress.put(task.getItem().getId(), percent);
		notifyDataSetChanged();
	}

	/**
	 * The download of the task has ended: the cell drops its progress, and the effect is applied
	 * when it is in place.
	 */
	public void updateTask(ResourceDownloadTask task) {
		// Any end message clears the cell. After a failed download the files are missing, so
		// isInPlace fails and nothing is applied.
		progress.remove(task.getItem().getId());
		notifyDataSetChanged();
		String folder = localFolder(task.getItem());
		if (folder != null && isInPlace(folder)) {
			apply(task.getItem(), folder);
		}
	}

	/**
	 * Hands the effect's thumbnail path and position to the preview, which applies it by its
	 * category's rules.
	 */
	private void apply(NetTxItem item, String folder) {
		// The message carries the position in arg1 and the thumbnail path, folder plus /thumbnail,
		// in obj.
		activity.txHandler.obtainMessage(2, items.indexOf(item), 0, folder + "/thumbnail").sendToTarget();
	}

	/**
	 * The folder of the effect on the device, {@code <category folder>/<name>}, the category coming
	 * from the segment after "magic_effect_resource/" of its resource URL; null for an item without
	 * such a URL, like the leading "none" item.
	 */
	static String localFolder(NetTxItem item) {
		if (item.getResourceUrl() == null || item.getName() == null) {
			return null;
		}
		try {
			// Example: a resource URL .../magic_effect_resource/fire/a.zip with name flame gives
			// categoryFolder("fire")/flame; an IOException from either lookup also gives null.
			String category = ResourceDownloadTask.categoryOf(item.getResourceUrl());
			return new File(ResourceDownloadTask.categoryFolder(category), item.getName()).getPath();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * True when the folder holds the thumbnail and the {@code <name>Res} folder of the effect.
	 */
	static boolean isInPlace(String folder) {
		File dir = new File(folder);
		// For the folder .../flame, the file .../flame/thumbnail and the directory
		// .../flame/flameRes must both exist.
		return new File(dir, "thumbnail").exists() && new File(dir, dir.getName() + "Res").isDirectory();
	}
}
