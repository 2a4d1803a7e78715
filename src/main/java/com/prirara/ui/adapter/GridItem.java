/*
 * Binds one store entry to a grid cell and drives its download. The state and progress fields
 * choose the status text. They are written by a tap here and by ItemAdapter.updateItem. Messages
 * from the download task reach the handler, which turns them into ItemEvents posted through
 * ItemEventManager.
 */
package com.prirara.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.ui.common.BaseGridItem;
import com.prirara.ui.common.ImageLoader;
import com.xw.bean.NetTxItem;
import com.xw.calteza.R;
import com.xw.download.ResourceDownloadTask;
import com.xw.helper.BitmapHelper;
import com.xw.task.ItemEvent;
import com.xw.task.ItemEventManager;

/**
 * One effect of the store: its image, and its download state below it. A tap downloads the effect
 * unless it is downloaded or queued already; the progress goes to the store screen as ItemEvents.
 */
public class GridItem extends BaseGridItem {
	/**
	 * data, width and height must be set before getView or onClick, because both read them.
	 */
	public NetTxItem data;
	public int width;
	public int height;

	/**
	 * Written by onClick and by ItemAdapter.updateItem, and read by getView and onClick.
	 */
	int state;
	int progress;

	/**
	 * Maps download messages to event states: MSG_PROGRESS becomes downloading, MSG_DONE becomes
	 * done, and any other what becomes failed.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int eventState;
			if (msg.what == ResourceDownloadTask.MSG_PROGRESS) {
				eventState = ItemEvent.STATE_DOWNLOADING;
			} else if (msg.what == ResourceDownloadTask.MSG_DONE) {
				eventState = ItemEvent.STATE_DONE;
			} else {
				eventState = ItemEvent.STATE_FAILED;
			}
			// arg1 is passed on as the event's progress. data is read when the message arrives, so
			// the event carries this cell's current id.
			ItemEventManager.getInstance(context).post(new ItemEvent(data.getId(), eventState, msg.arg1));
		}
	};

	public GridItem(Activity activity, ItemAdapter adapter) {
		super(activity);
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tx_store, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.tx_item_image);
		TextView stateText = (TextView) convertView.findViewById(R.id.tx_item_state);
		image.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		ImageLoader.getInstance().displayImage(data.getImageUrl(), image, R.drawable.image_w_default);
		// A live or failed state is checked before the on-disk test. So a failed retry shows as
		// failed even when an older copy is on disk.
		if (state == ItemEvent.STATE_DOWNLOADING) {
			stateText.setText("下载中 " + progress + "%");
		} else if (state == ItemEvent.STATE_FAILED) {
			stateText.setText("下载失败");
		} else if (state == ItemEvent.STATE_DONE
				|| BitmapHelper.getInstance(context).isDownloaded("" + data.getId())) {
			stateText.setText("已下载");
		} else {
			stateText.setText("点击下载");
		}
		return convertView;
	}

	@Override
	public void onClick() {
		// Nothing starts on a second tap while this cell downloads, or while BitmapHelper already
		// holds a task for this id.
		if (state == ItemEvent.STATE_DOWNLOADING
				|| BitmapHelper.getInstance(context).hasTask("" + data.getId())) {
			return;
		}
		// state is set before the task is queued, so a quick second tap is refused by the check
		// above.
		state = ItemEvent.STATE_DOWNLOADING;
		progress = 0;
		ResourceDownloadTask task = new ResourceDownloadTask(context, data);
		task.setHandler(handler);
		BitmapHelper.getInstance(context).addTask(task);
		// Posts the 0% event so that listeners see the download start before any progress message.
		ItemEventManager.getInstance(context).post(new ItemEvent(data.getId(), state, progress));
	}
}
