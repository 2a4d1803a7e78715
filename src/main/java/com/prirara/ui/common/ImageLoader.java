package com.prirara.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.calteza.util.DIYUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
		if (url.startsWith("/")) {
			return BitmapFactory.decodeFile(url);
		}
		File file = new File(DIYUtil.cachePath, cacheName(url));
		if (!file.exists()) {
			File temp = new File(file.getPath() + ".part");
			HttpURLConnection conn = null;
			try {
				file.getParentFile().mkdirs();
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(temp);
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
				if (!temp.renameTo(file)) {
					return null;
				}
			} catch (Exception e) {
				temp.delete();
				return null;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	private static String cacheName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
