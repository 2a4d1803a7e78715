/*
 * Groups the media store's image paths by album name in one pass over a query sorted newest first.
 */
package com.calteza.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.xw.bean.AlbumFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the pictures of the media store grouped by album folder, newest pictures first.
 */
public class AlbumScanner {

	/**
	 * One AlbumFolder per bucket, its thumbnail being its newest picture. The list is a new
	 * mutable list, empty when there are no pictures.
	 */
	public static List<AlbumFolder> scanAlbums(Context context) {
		// LinkedHashMap keeps the folders in the order their first, and so newest, picture was
		// met, so the album with the newest picture comes first.
		Map<String, AlbumFolder> folders = new LinkedHashMap<String, AlbumFolder>();
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// A null cursor from the query gives an empty list.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				String name = cursor.getString(1);
				// Grouping is by display name, so two folders with the same name fall into one
				// AlbumFolder, and the first path met becomes its thumbnail.
				AlbumFolder folder = folders.get(name);
				if (folder == null) {
					folder = new AlbumFolder();
					folder.setFolderName(name);
					folder.setThumbnailPath(path);
					folders.put(name, folder);
				}
				folder.getImagePaths().add(path);
			}
			cursor.close();
		}
		return new ArrayList<AlbumFolder>(folders.values());
	}
}
