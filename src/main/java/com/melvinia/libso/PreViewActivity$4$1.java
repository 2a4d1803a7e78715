package com.melvinia.libso;

import android.content.Intent;

import com.xw.activity.NewSaveActivity;
import com.calteza.util.ActivityStack;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;

final class PreViewActivity$4$1 implements Runnable {
	final PreViewActivity$4 handler;
	final String name;

	PreViewActivity$4$1(PreViewActivity$4 handler, String name) {
		this.handler = handler;
		this.name = name;
	}

	@Override
	public void run() {
		// Runs 2000 ms after the save message. It hides the waiting views, then opens
		// NewSaveActivity with the wallpaper named after the save folder, and finishes this
		// activity.
		ActivityStack.isShowingTx = false;
		// 8 is View.GONE.
		handler.activity.wait_rl.setVisibility(8);
		handler.activity.pb.setVisibility(8);
		handler.activity.pb_tv.setVisibility(8);
		Intent intent = new Intent(handler.activity, NewSaveActivity.class);
		intent.putExtra("crop_path", DIYUtil.wallpaperImgPath + "/" + name + ".jpg");
		intent.putExtra("save_wallper_path", AppUtil.savePath);
		handler.activity.startActivity(intent);
		handler.activity.finish();
	}
}
