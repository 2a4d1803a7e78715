package com.xw.task;

import android.widget.Toast;

import com.calteza.util.DIYUtil;
import com.xw.activity.BgItemActivity;
import com.xw.bean.NetBgInfo;
import com.xw.helper.BitmapHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
			download(info.getStandardImageUrl(), file);
		} catch (IOException e) {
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

	private static void download(String url, File target) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
