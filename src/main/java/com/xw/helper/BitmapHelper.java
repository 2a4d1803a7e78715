/*
 * A single SQLiteOpenHelper reached through getInstance, so every caller shares one database and
 * one download queue. Each kind of record has its own table, keyed by its natural id. The save
 * methods use replace, so saving the same key again overwrites the row instead of adding one.
 * Effect downloads pass through addTask: the id stays in queuedIds while the task waits or runs,
 * and a successful task writes the tx row through saveTx, so hasTask covers both states. Bitmap
 * decoding reads only files and does not touch the database.
 */
package com.xw.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.xw.bean.NetBgInfo;
import com.xw.bean.UploadInfo;
import com.xw.bean.WallpaperItem;
import com.xw.download.ResourceDownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's local records, in a small SQLite database of its own: downloaded effects, made
 * wallpapers (the history), downloaded HD backgrounds, downloaded shared works and uploaded works.
 * It also runs the effect downloads, one at a time off the main thread, and decodes bitmaps.
 */
public class BitmapHelper extends SQLiteOpenHelper {

	/** The txItem down_state value of a downloaded effect. */
	public static final String downState = "1";

	private static final String DB_NAME = "bitmap_helper.db";
	private static final int DB_VERSION = 1;

	/**
	 * Created on the first getInstance call and then kept; only the synchronized getInstance
	 * assigns it.
	 */
	private static BitmapHelper instance;

	/**
	 * A single thread, so downloads run in the order they were added and never at the same time.
	 */
	private final ExecutorService downloader = Executors.newSingleThreadExecutor();
	/**
	 * Ids of tasks added but not yet finished. The set is guarded by its own monitor, because both
	 * the caller's thread and the download thread touch it.
	 */
	private final Set<String> queuedIds = new HashSet<String>();

	private BitmapHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized BitmapHelper getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the long-lived singleton from holding on to an
			// activity.
			instance = new BitmapHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Makes sure the helper exists.
	 */
	public static void init(Context context) {
		getInstance(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The thumbnail column is the key for readTxId and queryNewTxMap, so lookups must pass the
		// same path string that ResourceDownloadTask hands to saveTx.
		db.execSQL("CREATE TABLE tx (id TEXT PRIMARY KEY, name TEXT, category TEXT, thumbnail TEXT)");
		// history is keyed by name, so a work saved again under the same name replaces its row and
		// gets a new time.
		db.execSQL("CREATE TABLE history (name TEXT PRIMARY KEY, path TEXT, image TEXT, time INTEGER)");
		db.execSQL("CREATE TABLE bg (id TEXT PRIMARY KEY, path TEXT, saved TEXT)");
		db.execSQL("CREATE TABLE diy (id TEXT PRIMARY KEY, path TEXT)");
		db.execSQL("CREATE TABLE upload (local_path TEXT PRIMARY KEY, name TEXT, image_url TEXT, "
				+ "resource_url TEXT, remote_id TEXT, product_id TEXT, url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Downloaded effects

	/**
	 * Records a downloaded effect: its id, name, category and the path of its thumbnail.
	 */
	public void saveTx(String id, String name, String category, String thumbnailPath) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("category", category);
		values.put("thumbnail", thumbnailPath);
		// replace removes any row with the same id first, so each downloaded effect is stored
		// once.
		getWritableDatabase().replace("tx", null, values);
	}

	/**
	 * The id of the downloaded effect with this name, or null.
	 */
	public String getTxId(String effectName) {
		return queryString("SELECT id FROM tx WHERE name = ?", effectName);
	}

	/**
	 * The id of the downloaded effect whose thumbnail lies at this path, or null.
	 */
	public String readTxId(String thumbnailPath) {
		return queryString("SELECT id FROM tx WHERE thumbnail = ?", thumbnailPath);
	}

	/**
	 * The downloaded effects: thumbnail path to category.
	 */
	public Map<String, String> queryNewTxMap() {
		Map<String, String> map = new HashMap<String, String>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT thumbnail, category FROM tx", null);
		try {
			while (cursor.moveToNext()) {
				// Keyed by thumbnail path, so two effects that share one path would leave a single
				// entry.
				map.put(cursor.getString(0), cursor.getString(1));
			}
		} finally {
			cursor.close();
		}
		return map;
	}

	/**
	 * Only the tx table counts here; a download still queued does not.
	 */
	public boolean isDownloaded(String id) {
		return queryString("SELECT id FROM tx WHERE id = ?", id) != null;
	}

	/**
	 * True when the effect is queued for download or downloaded already.
	 */
	public boolean hasTask(String id) {
		// The in-memory queue is checked first, so an effect still downloading counts as present
		// before its tx row exists.
		synchronized (queuedIds) {
			if (queuedIds.contains(id)) {
				return true;
			}
		}
		return isDownloaded(id);
	}

	/**
	 * Queues the download; the tasks run off the main thread, one at a time.
	 */
	public void addTask(final ResourceDownloadTask task) {
		final String id = "" + task.getItem().getId();
		synchronized (queuedIds) {
			// The id is added before the task reaches the executor, so a hasTask call right after
			// addTask already sees it.
			queuedIds.add(id);
		}
		downloader.execute(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					synchronized (queuedIds) {
						// The id is removed in finally, even when the task throws, so a failed
						// effect can be queued again. On success, the tx row written by the task
						// takes over.
						queuedIds.remove(id);
					}
				}
			}
		});
	}

	// Made wallpapers

	/**
	 * Records a made wallpaper: its name, its folder and its picture in DIYUtil.wallpaperImgPath.
	 */
	public void saveScene(String name, String sceneDir) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("path", sceneDir);
		// For example, the name sky gives wallpaperImgPath/sky.jpg; whether that file exists is
		// not checked here.
		values.put("image", DIYUtil.wallpaperImgPath + "/" + name + ".jpg");
		// Milliseconds since the epoch; used only to order getHistoryList newest first.
		values.put("time", System.currentTimeMillis());
		getWritableDatabase().replace("history", null, values);
	}

	public boolean hasHistory() {
		return getCount() > 0;
	}

	/**
	 * The number of made wallpapers.
	 */
	public int getCount() {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM history", null);
		try {
			// COUNT(*) always returns one row, so moveToFirst succeeds even when the table is
			// empty.
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * The made wallpapers, newest first.
	 */
	public List<WallpaperItem> getHistoryList() {
		List<WallpaperItem> list = new ArrayList<WallpaperItem>();
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT name, path, image FROM history ORDER BY time DESC", null);
		try {
			while (cursor.moveToNext()) {
				WallpaperItem item = new WallpaperItem();
				item.setName(cursor.getString(0));
				item.setPath(cursor.getString(1));
				item.setImagePath(cursor.getString(2));
				list.add(item);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public List<WallpaperItem> loadHistoryItems() {
		return getHistoryList();
	}

	public void deleteHistory(String name) {
		getWritableDatabase().delete("history", "name = ?", new String[] { name });
	}

	/**
	 * Deletes the folder and everything in it.
	 */
	public void deleteFolder(String path) {
		AppUtil.deleteDirectory(path);
	}

	// Downloaded HD backgrounds

	/**
	 * Records a downloaded background, not yet saved to the album.
	 */
	public void saveBg(String id, String path) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("path", path);
		// saved is stored as text: a new download starts as the string false until setBgSaved
		// changes it.
		values.put("saved", "false");
		getWritableDatabase().replace("bg", null, values);
	}

	/**
	 * The downloaded background with this id, or null.
	 */
	public NetBgInfo queryBg(String id) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT id, path, saved FROM bg WHERE id = ?",
				new String[] { id });
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			NetBgInfo info = new NetBgInfo();
			info.setId(cursor.getString(0));
			info.setPath(cursor.getString(1));
			info.setSavedFlag(cursor.getString(2));
			return info;
		} finally {
			cursor.close();
		}
	}

	public void deleteBg(String id) {
		getWritableDatabase().delete("bg", "id = ?", new String[] { id });
	}

	/**
	 * Updates only an existing row; an unknown id changes nothing.
	 */
	public void setBgSaved(String id, String flag) {
		ContentValues values = new ContentValues();
		values.put("saved", flag);
		getWritableDatabase().update("bg", values, "id = ?", new String[] { id });
	}

	// Downloaded shared works

	/**
	 * Records a downloaded shared work: its remote id and its local folder.
	 */
	public void saveDiy(String id, String localPath) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("path", localPath);
		getWritableDatabase().replace("diy", null, values);
	}

	/**
	 * The downloaded shared work with this remote id (remote id and local path), or null.
	 */
	public UploadInfo queryDiy(String id) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT id, path FROM diy WHERE id = ?",
				new String[] { id });
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			UploadInfo info = new UploadInfo();
			info.setRemoteId(cursor.getString(0));
			info.setLocalPath(cursor.getString(1));
			return info;
		} finally {
			cursor.close();
		}
	}

	public void deleteDiy(String id) {
		getWritableDatabase().delete("diy", "id = ?", new String[] { id });
	}

	// Uploaded works

	/**
	 * Records the upload of the work at localPath.
	 */
	public void saveUploadInfo(String localPath, UploadInfo info) {
		ContentValues values = new ContentValues();
		values.put("local_path", localPath);
		values.put("name", info.getName());
		values.put("image_url", info.getImageUrl());
		values.put("resource_url", info.getResourceUrl());
		values.put("remote_id", info.getRemoteId());
		values.put("product_id", info.getProductId());
		values.put("url", info.getUrl());
		getWritableDatabase().replace("upload", null, values);
	}

	/**
	 * The upload record of the work at localPath, or null if it was never uploaded.
	 */
	public UploadInfo findUploadInfo(String localPath) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT name, image_url, resource_url, "
				+ "remote_id, product_id, url FROM upload WHERE local_path = ?",
				new String[] { localPath });
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			UploadInfo info = new UploadInfo();
			// local_path is the key, so it comes from the argument and not from the query.
			info.setLocalPath(localPath);
			info.setName(cursor.getString(0));
			info.setImageUrl(cursor.getString(1));
			info.setResourceUrl(cursor.getString(2));
			info.setRemoteId(cursor.getString(3));
			info.setProductId(cursor.getString(4));
			info.setUrl(cursor.getString(5));
			return info;
		} finally {
			cursor.close();
		}
	}

	/**
	 * True when the work at path has been uploaded.
	 */
	public boolean isSaved(String path) {
		// Any upload row counts, whatever its fields hold.
		return findUploadInfo(path) != null;
	}

	// Decoding

	/**
	 * Decodes the picture scaled down to fit w x h, keeping its aspect ratio; null if it cannot be
	 * decoded.
	 */
	public Bitmap decodeThumbnail(String path, int w, int h) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Only the size is read here; outWidth and outHeight stay non-positive when the file
		// cannot be decoded.
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		// Capped at 1, so pictures smaller than the box are never enlarged: a 100 x 100 picture in
		// a 200 x 200 box keeps its size.
		float scale = Math.min(1f, Math.min((float) w / options.outWidth, (float) h / options.outHeight));
		int targetWidth = Math.max(1, Math.round(options.outWidth * scale));
		int targetHeight = Math.max(1, Math.round(options.outHeight * scale));
		int sample = 1;
		// Finds the largest power-of-two sample that still leaves at least the target size. For
		// example, 1000 x 800 into 200 x 200 gives scale 0.2, a target of 200 x 160 and sample 4,
		// because 1000/8 = 125 falls below 200.
		while (options.outWidth / (sample * 2) >= targetWidth
				&& options.outHeight / (sample * 2) >= targetHeight) {
			sample *= 2;
		}
		Bitmap bitmap = decode(path, sample);
		// The sampled bitmap is returned as it is when it already matches, as with a 400 x 400
		// picture sampled by 2 for a 200 x 200 box.
		if (bitmap == null || (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight)) {
			return bitmap;
		}
		// Otherwise it is scaled to the exact target; in the 1000 x 800 example, the 250 x 200
		// decode becomes 200 x 160.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
		// createScaledBitmap can return the same object, and that one must not be recycled.
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	/**
	 * The same as decodeThumbnail.
	 */
	public Bitmap decodeBitmap(String path, int w, int h) {
		return decodeThumbnail(path, w, h);
	}

	/**
	 * Decodes the picture with this inSampleSize; null if it cannot be decoded.
	 */
	public static Bitmap decode(String path, int sample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	private String queryString(String sql, String arg) {
		Cursor cursor = getReadableDatabase().rawQuery(sql, new String[] { arg });
		try {
			// Returns the first column of the first row, or null when nothing matches.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
