/*
 * Runs the saveDiy record on its own thread. The folder is built as DIYUtil.wallpaperPath + "/" +
 * picId, which matches the folder DIYDownloadTask unzips into when wallpaperPath has no trailing
 * separator.
 */
package com.xw.task;

import com.calteza.util.DIYUtil;
import com.xw.activity.DIYDownloadActivity;
import com.xw.bean.UploadInfo;
import com.xw.helper.BitmapHelper;

/**
 * Records a shared work being downloaded: its remote id and its folder DIYUtil.wallpaperPath/picId,
 * the row DIYDownloadActivity looks up on its next visit.
 */
public class DIYRecordTask extends Thread {
	private final DIYDownloadActivity activity;
	private final UploadInfo info;
	private final String picId;

	public DIYRecordTask(DIYDownloadActivity activity, UploadInfo info, String picId) {
		this.activity = activity;
		this.info = info;
		this.picId = picId;
	}

	@Override
	public void run() {
		BitmapHelper.getInstance(activity).saveDiy(info.getRemoteId(), DIYUtil.wallpaperPath + "/" + picId);
	}
}
