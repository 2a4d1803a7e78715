package com.xw.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calteza.util.DIYUtil;
import com.xw.activity.UpgradeVersionActivity;
import com.xw.bean.AppInfoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package and hands it to the installer. Codes go back through
 * UpgradeVersionActivity.sendUpdateMessage: 0 to 100 the percent downloaded, then MSG_DONE, or
 * MSG_FAILED.
 */
public class UpgradeTask extends Thread {
	public static final int MSG_DONE = 101;
	public static final int MSG_FAILED = 102;

	private Context context;
	private AppInfoItem appInfo;

	public UpgradeTask(Context context, AppInfoItem appInfo) {
		this.context = context.getApplicationContext();
		this.appInfo = appInfo;
	}

	@Override
	public void run() {
		File apk = new File(DIYUtil.downloadPath, appInfo.packageName + ".apk");
		HttpURLConnection conn = null;
		try {
			apk.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(appInfo.downloadUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				UpgradeVersionActivity.sendUpdateMessage(MSG_FAILED);
				return;
			}
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buffer = new byte[8192];
				int done = 0;
				int lastPercent = -1;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					if (total > 0) {
						int percent = (int) (done * 100L / total);
						if (percent != lastPercent) {
							lastPercent = percent;
							UpgradeVersionActivity.sendUpdateMessage(percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (Exception e) {
			apk.delete();
			UpgradeVersionActivity.sendUpdateMessage(MSG_FAILED);
			return;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(install);
		UpgradeVersionActivity.sendUpdateMessage(MSG_DONE);
	}
}
