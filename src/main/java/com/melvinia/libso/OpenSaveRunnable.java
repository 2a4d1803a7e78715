/*
 * Ends the save flow: TxHandler posts it with the save folder's name, and it clears the global
 * showing flag, hides the progress views and hands the saved wallpaper to SaveActivity through
 * intent extras.
 */
package com.melvinia.libso;

import android.content.Intent;
import android.view.View;

import com.xw.activity.SaveActivity;
import com.xw.bean.SaveInfo;
import com.calteza.util.ActivityStack;
import com.calteza.util.AppUtil;

final class OpenSaveRunnable implements Runnable {
	final TxHandler handler;
	final String name;

	OpenSaveRunnable(TxHandler handler, String name) {
		this.handler = handler;
		this.name = name;
	}

	@Override
	public void run() {
		// Runs 2000 ms after the save message. It hides the waiting views, then opens
		// SaveActivity with the wallpaper named after the save folder, and finishes this
		// activity.
		ActivityStack.isShowingTx = false;
		handler.activity.wait_rl.setVisibility(View.GONE);
		handler.activity.pb.setVisibility(View.GONE);
		handler.activity.pb_tv.setVisibility(View.GONE);
		Intent intent = new Intent(handler.activity, SaveActivity.class);
		// The type is always "FileSystem". The path and the SaveInfo both carry AppUtil.savePath
		// as read when this runs, not when it was posted.
		intent.putExtra("wallpaperName", name);
		intent.putExtra("wallpaperType", "FileSystem");
		intent.putExtra("wallpaperPath", AppUtil.savePath);
		SaveInfo info = new SaveInfo();
		info.setPath(AppUtil.savePath);
		intent.putExtra("data", info);
		handler.activity.startActivity(intent);
		// Finishing after the start means going back from SaveActivity does not return to this
		// screen.
		handler.activity.finish();
	}
}
