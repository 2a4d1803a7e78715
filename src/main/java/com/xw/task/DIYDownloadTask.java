package com.xw.task;

import com.calteza.util.DIYUtil;
import com.xw.activity.DIYDownloadActivity;
import com.xw.bean.UploadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a shared work (the zip at its resource URL) and unzips it into
 * DIYUtil.wallpaperPath/picId. Progress goes to DIYDownloadActivity.sendMessageWhat as what =
 * percent (0-100), a failure as what = FAILED; when done the work's local path is set and
 * DIYDownloadActivity.notifyDownloadComplete is called.
 */
public class DIYDownloadTask extends Thread {
	public static final int FAILED = -1;

	private final DIYDownloadActivity activity;
	private final UploadInfo info;
	private final String picId;

	public DIYDownloadTask(DIYDownloadActivity activity, UploadInfo info, String picId) {
		this.activity = activity;
		this.info = info;
		this.picId = picId;
	}

	@Override
	public void run() {
		File dir = new File(DIYUtil.wallpaperPath, picId);
		File zip = new File(DIYUtil.wallpaperPath, picId + ".zip");
		try {
			download(info.getResourceUrl(), zip);
			unzip(zip, dir);
		} catch (IOException e) {
			deleteAll(dir);
			DIYDownloadActivity.sendMessageWhat(FAILED);
			return;
		} finally {
			zip.delete();
		}
		info.setLocalPath(dir.getPath());
		DIYDownloadActivity.notifyDownloadComplete(info);
	}

	private static void download(String url, File target) throws IOException {
		target.getParentFile().mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			long length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					if (length > 0) {
						int percent = (int) (done * 100 / length);
						if (percent != lastPercent) {
							lastPercent = percent;
							DIYDownloadActivity.sendMessageWhat(percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private static void unzip(File zip, File targetDir) throws IOException {
		targetDir.mkdirs();
		String root = targetDir.getCanonicalPath() + File.separator;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(targetDir, entry.getName());
				if (!file.getCanonicalPath().startsWith(root)) {
					throw new IOException("zip entry outside the target: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
	}

	private static void deleteAll(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteAll(child);
			}
		}
		file.delete();
	}
}
