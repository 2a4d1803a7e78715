/*
 * Handles the album adapters' messages on the activity's thread, acting directly on
 * BgChoiceActivity's fields. Choosing a folder swaps the folder list for that folder's image grid
 * and shows cancel in place of back. Choosing an image starts the crop unless four picks exist.
 * Removing a pick deletes its key from the static selectedBgs and redraws the strip.
 */
package com.xw.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calteza.util.ActivityLauncher;
import com.xw.adapter.AlbumImageAdapter;
import com.xw.bean.AlbumFolder;

/**
 * The album adapters' way back to the background chooser: a folder chosen, an image chosen, a pick
 * removed from the strip.
 */
public class BgChoiceHandler extends Handler {
	public static final int FOLDER_CHOSEN = 1;
	public static final int IMAGE_CHOSEN = 2;
	public static final int PICK_REMOVED = 3;

	final BgChoiceActivity activity;

	BgChoiceHandler(BgChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == FOLDER_CHOSEN) {
			// obj is the AlbumFolder whose images replace the folder list.
			activity.itemAdapter = new AlbumImageAdapter((AlbumFolder) msg.obj, activity);
			activity.albumGrid.setAdapter(activity.itemAdapter);
			activity.albumGrid.setVisibility(View.VISIBLE);
			activity.albumList.setVisibility(View.GONE);
			activity.cancelBox.setVisibility(View.VISIBLE);
			activity.backBox.setVisibility(View.GONE);
		} else if (msg.what == IMAGE_CHOSEN) {
			// obj is the Uri of the image to crop.
			if (BgChoiceActivity.selectedBgs.size() == 4) {
				// A fifth pick is refused here, before any crop starts.
				Toast.makeText(activity, "最多只能选四张哦！", Toast.LENGTH_SHORT).show();
			} else {
				ActivityLauncher.startCrop(activity, (Uri) msg.obj, 0, 0, activity.aspectRatio, false);
			}
		} else if (msg.what == PICK_REMOVED) {
			// obj is the path the pick is keyed by.
			BgChoiceActivity.selectedBgs.remove(msg.obj);
			// selectedBgs is static, so it outlives the activity; refreshSelectedBgs redraws the
			// strip from it.
			activity.refreshSelectedBgs();
		}
	}
}
