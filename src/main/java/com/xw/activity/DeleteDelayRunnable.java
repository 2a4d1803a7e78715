/*
 * Deletes by the item's name: the folder under wallpaperPath through BitmapHelper, then the png
 * and jpg pictures under wallpaperImgPath, then the zip.
 */
package com.xw.activity;

import com.calteza.util.DIYUtil;
import com.xw.bean.WallpaperItem;
import com.xw.helper.BitmapHelper;

import java.io.File;

/**
 * Removes what is left of a deleted work: its folder, its picture and its zip.
 */
class DeleteDelayRunnable implements Runnable {
	final WallperHistoryActivity activity;
	final WallpaperItem item;

	DeleteDelayRunnable(WallperHistoryActivity activity, WallpaperItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		String name = item.getName();
		BitmapHelper.getInstance(activity).deleteFolder(DIYUtil.wallpaperPath + "/" + name);
		// Both picture extensions are tried. File.delete just returns false for the one that does
		// not exist.
		new File(DIYUtil.wallpaperImgPath + "/" + name + ".png").delete();
		new File(DIYUtil.wallpaperImgPath + "/" + name + ".jpg").delete();
		new File(DIYUtil.wallpaperPath + "/" + name + ".zip").delete();
	}
}
