/*
 * Loads images into ImageViews without blocking the main thread. displayImage shows the
 * placeholder, tags the view with the URL and hands the load to a pool of three threads. fetch
 * decodes a local path directly, or downloads a remote one into a cache file named by the MD5 hex
 * of the URL. The bitmap is posted back to the main looper and set only if the view's tag still
 * holds the same URL, so recycled views never show another item's image.
 */
package com.prirara.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.calteza.util.DIYUtil;
import com.xw.download.ResourceDownloadTask;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images in ImageViews. The placeholder is shown at once; the image is then fetched on a
 * worker thread, cached under DIYUtil.cachePath, and set on the main thread if the view still
 * waits for that URL. A URL starting with "/" is a local file.
 */
public class ImageLoader {

	/**
	 * Told on the main thread when an image has been set on its view.
	 */
	public interface Listener {
		void onImageLoaded(String url, ImageView view, Bitmap bitmap);
	}

	/**
	 * Created lazily under the class lock, so one pool and one handler serve every caller.
	 */
	private static ImageLoader instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void displayImage(String url, ImageView view, int placeholderResId) {
		view.setImageResource(placeholderResId);
		load(url, view, null);
	}

	public void displayImage(String url, ImageView view, Bitmap placeholder, Listener listener) {
		view.setImageBitmap(placeholder);
		load(url, view, listener);
	}

	private void load(final String url, final ImageView view, final Listener listener) {
		// The tag is set even for an empty URL. A pending load for the view's previous URL then no
		// longer matches and is dropped.
		view.setTag(url);
		if (url == null || url.length() == 0) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A failed fetch leaves the placeholder in place. The listener is called
						// only after a successful set.
						if (bitmap != null && url.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
							if (listener != null) {
								listener.onImageLoaded(url, view, bitmap);
							}
						}
					}
				});
			}
		});
	}

	/**
	 * Returns the decoded image, downloading it into the cache first when needed; null on failure.
	 */
	private Bitmap fetch(String url) {
		// A leading slash is taken as a file path, which is decoded with no caching.
		if (url.startsWith("/")) {
			return BitmapFactory.decodeFile(url);
		}
		File file = new File(DIYUtil.cachePath, cacheName(url));
		if (!file.exists()) {
			// The download goes to a .part file and is renamed only on success. A broken download
			// therefore never sits under the final name that the exists check relies on.
			File temp = new File(file.getPath() + ".part");
			try {
				file.getParentFile().mkdirs();
				ResourceDownloadTask.download(url, temp, null);
				if (!temp.renameTo(file)) {
					return null;
				}
			} catch (ResourceDownloadTask.HttpStatusException e) {
				return null;
			} catch (Exception e) {
				// Other errors remove the partial file before giving up.
				temp.delete();
				return null;
			}
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * MD5 gives 16 bytes, written as 32 lowercase hex digits, so every URL maps to a file name of
	 * fixed length.
	 */
	private static String cacheName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns a negative byte such as -1 into 255, giving "ff" instead of a
				// sign-extended value.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Every Java platform must provide MD5 and UTF-8, so this path is not reached in
			// practice.
			throw new IllegalStateException(e);
		}
	}
}
