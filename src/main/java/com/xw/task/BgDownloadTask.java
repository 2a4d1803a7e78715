/*
 * Runs on its own thread. It downloads into the background folder, records the background id with
 * the file path, then passes the path to the callback, which is called on this worker thread.
 * setCallback must be called before start.
 */
package com.xw.task;

import android.widget.Toast;

import com.calteza.util.DIYUtil;
import com.xw.activity.BgItemActivity;
import com.xw.bean.NetBgInfo;
import com.xw.download.ResourceDownloadTask;
import com.xw.helper.BitmapHelper;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the standard image of an online background to DIYUtil.bgImageDir/name, records it with
 * BitmapHelper and hands the file to the callback. A failure is told with a toast.
 */
public class BgDownloadTask extends Thread {
	private final BgItemActivity activity;
	private final NetBgInfo info;
	private final String name;
	private BgItemActivity callback;

	public BgDownloadTask(BgItemActivity activity, NetBgInfo info, String name) {
		this.activity = activity;
		this.info = info;
		this.name = name;
	}

	public void setCallback(BgItemActivity callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		File file = new File(DIYUtil.bgImageDir, name);
		try {
			ResourceDownloadTask.download(info.getStandardImageUrl(), file, null);
		} catch (IOException e) {
			// The partial file is removed. The toast goes through runOnUiThread because this is
			// not the UI thread, and the return skips both the record and the callback.
			file.delete();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "高清图下载失败，请检查网络", Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}
		BitmapHelper.getInstance(activity).saveBg(info.getId(), file.getPath());
		callback.loadBitmap(file.getPath());
	}
}
