/*
 * Runs as a Runnable on a worker thread. It takes the category from the resource URL, maps it to a
 * local folder and downloads the zip to a .zip.part file beside the effect. It then unpacks the
 * zip, deletes it and downloads the image. The content provider and BitmapHelper are updated only
 * after both files are in place, so a failed step leaves the effect unmarked. Any IOException,
 * including an unknown category or a non-200 reply, ends the run with the failed message, and the
 * caller hears progress and results only through the optional handler.
 */
package com.xw.download;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.prirara.provider.StoreContent;
import com.xw.bean.NetTxItem;
import com.xw.helper.BitmapHelper;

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
 * Downloads one effect of the store. The resource zip of the item is unzipped into
 * {@code <category folder>/<name>/<name>Res/} and its image becomes
 * {@code <category folder>/<name>/thumbnail} (or the path given with setThumbnailPath). The
 * category folder comes from the URL segment {@code magic_effect_resource/<cat>/}. Then the txItem
 * row is marked downloaded and the effect recorded in BitmapHelper.
 * <p>
 * When a handler is set it gets what 1 (arg1 = percent) while the zip downloads, what 2 when the
 * effect is in place and what 3 when the download failed; obj is the task.
 */
public class ResourceDownloadTask implements Runnable {
	public static final int MSG_PROGRESS = 1;
	public static final int MSG_DONE = 2;
	public static final int MSG_FAILED = 3;

	private final Context context;
	private final NetTxItem item;
	private String thumbnailPath;
	private Handler handler;

	/**
	 * Told of the percent downloaded each time it changes, on the downloading thread.
	 */
	public interface ProgressListener {
		void onProgress(int percent);
	}

	public ResourceDownloadTask(Context context, NetTxItem item) {
		// The application context is held so that the task, which can outlive a screen, keeps no
		// activity alive.
		this.context = context.getApplicationContext();
		this.item = item;
	}

	public NetTxItem getItem() {
		return item;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String category = categoryOf(item.getResourceUrl());
			File itemDir = new File(categoryFolder(category), item.getName());
			File resDir = new File(itemDir, item.getName() + "Res");
			// An explicit path replaces the default thumbnail location; its parent folder is
			// created just before the image download.
			File thumbnail = thumbnailPath != null ? new File(thumbnailPath) : new File(itemDir, "thumbnail");

			// The zip is written under a temporary name and deleted after unpacking, so on success
			// only the unpacked folder remains.
			File zip = new File(itemDir, item.getName() + ".zip.part");
			itemDir.mkdirs();
			download(item.getResourceUrl(), zip, new ProgressListener() {
				@Override
				public void onProgress(int percent) {
					send(MSG_PROGRESS, percent);
				}
			});
			unzip(zip, resDir);
			zip.delete();
			thumbnail.getParentFile().mkdirs();
			download(item.getImageUrl(), thumbnail, null);

			ContentValues values = new ContentValues();
			// Marking the row with BitmapHelper.downState sets the value that TxListOperation
			// carries over when it refreshes the page.
			values.put(StoreContent.TxItem.Columns.DOWN_STATE.getName(), BitmapHelper.downState);
			context.getContentResolver().update(StoreContent.TxItem.CONTENT_URI, values, "_id = ?",
					new String[] { "" + item.getId() });
			BitmapHelper.getInstance(context).saveTx("" + item.getId(), item.getName(), category,
					thumbnail.getPath());
			AppUtil.downloadStatus = "下载完毕";
			send(MSG_DONE, 0);
		} catch (IOException e) {
			send(MSG_FAILED, 0);
		}
	}

	/**
	 * The category segment after "magic_effect_resource/" in the URL.
	 */
	public static String categoryOf(String url) throws IOException {
		// For example, a URL containing magic_effect_resource/tt/x.zip yields "tt". When no slash
		// follows the category, the URL is rejected.
		int start = url.indexOf("magic_effect_resource/");
		if (start < 0) {
			throw new IOException("no magic_effect_resource segment in " + url);
		}
		start += "magic_effect_resource/".length();
		int end = url.indexOf('/', start);
		if (end < 0) {
			throw new IOException("no category in " + url);
		}
		return url.substring(start, end);
	}

	/**
	 * An unknown category throws IOException, so run reports a failed download and writes to no
	 * folder.
	 */
	public static String categoryFolder(String category) throws IOException {
		if (category.equals("dt")) {
			return DIYUtil.exhibitionPath;
		} else if (category.equals("cw")) {
			return DIYUtil.cwPath;
		} else if (category.equals("fingure")) {
			return DIYUtil.fingurePath;
		} else if (category.equals("magic")) {
			return DIYUtil.magicPath;
		} else if (category.equals("tt")) {
			return DIYUtil.decalPath;
		}
		throw new IOException("unknown category " + category);
	}

	/**
	 * Thrown by download when the server answers with another code than 200; nothing is written then.
	 */
	public static class HttpStatusException extends IOException {
		HttpStatusException(String message) {
			super(message);
		}
	}

	/**
	 * Writes the body of the URL to target, whose folder must exist. The listener may be null; it is
	 * told only when the length is known.
	 */
	public static void download(String url, File target, ProgressListener listener) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// This is checked before the target file is opened, so a non-200 reply creates no
			// file.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new HttpStatusException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			// getContentLength gives -1 when the server sends no length; the length > 0 check
			// below then skips progress.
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
					if (listener != null && length > 0) {
						// For example, with length 50000 and 16384 bytes done, percent is 1638400
						// / 50000 = 32. lastPercent filters repeats, so the listener hears each
						// value once.
						int percent = (int) (done * 100 / length);
						if (percent != lastPercent) {
							lastPercent = percent;
							listener.onProgress(percent);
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

	public static void unzip(File zip, File targetDir) throws IOException {
		targetDir.mkdirs();
		// The trailing separator makes the prefix test below match only paths inside the folder,
		// and not a sibling folder whose name merely starts the same.
		String root = targetDir.getCanonicalPath() + File.separator;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(targetDir, entry.getName());
				// An entry name such as ../a resolves outside targetDir and stops the unpacking
				// with IOException.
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
					// ZipInputStream returns -1 at the end of the current entry, so this loop
					// copies exactly one entry into its file.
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

	private void send(int what, int arg1) {
		if (handler != null) {
			// The task travels as obj so that a handler serving several downloads can tell them
			// apart; without a handler nothing is sent.
			handler.sendMessage(handler.obtainMessage(what, arg1, 0, this));
		}
	}
}
