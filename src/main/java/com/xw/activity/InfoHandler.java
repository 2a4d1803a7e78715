/*
 * Main-thread handler of the profile screen. It caches the user info that arrives in a Bundle in a
 * SharedPreferences file named by activity.userKey, then redisplays it through restoreSavedInfo
 * and loads the head image. Other codes set the gender label or show a toast for the head upload
 * result.
 */
package com.xw.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calteza.util.ActivityLauncher;
import com.calteza.util.BgImageUtil;
import com.prirara.ui.common.ImageLoader;
import com.xw.calteza.R;

/**
 * Answers for the profile screen. MSG_USER_INFO (obj a Bundle with screen_name, gender, location,
 * desc and head_url) is kept in the preferences file named by the token and shown;
 * ActivityLauncher.MSG_GENDER (obj the gender text) fills the gender; MSG_HEAD_UPLOADED and
 * MSG_HEAD_UPLOAD_FAILED tell how the head upload went.
 */
class InfoHandler extends Handler {
	/**
	 * The value is taken from BgImageUtil so that the user-info messages built there carry the
	 * code this handler tests for.
	 */
	static final int MSG_USER_INFO = BgImageUtil.MSG_USER_INFO;
	static final int MSG_HEAD_UPLOADED = 2;
	static final int MSG_HEAD_UPLOAD_FAILED = 3;

	/**
	 * These are the Bundle keys copied into the preferences file, and the same names are used as
	 * the preference keys.
	 */
	static final String[] KEYS = { "screen_name", "gender", "location", "desc", "head_url" };

	final SelfInfoActivity activity;

	InfoHandler(SelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_USER_INFO) {
			Bundle info = (Bundle) msg.obj;
			SharedPreferences.Editor editor = activity.getSharedPreferences(activity.userKey, Context.MODE_PRIVATE).edit();
			for (String key : KEYS) {
				// A key missing from the Bundle is stored as an empty string, overwriting any
				// older value rather than keeping it.
				editor.putString(key, info.getString(key, ""));
			}
			// The commit happens before restoreSavedInfo, so whatever that method reads from this
			// file already holds the new values.
			editor.commit();
			activity.restoreSavedInfo();
			String headUrl = info.getString("head_url", "");
			// The image loader is called only for a non-empty URL. Without one, the current head
			// image is left as is.
			if (!headUrl.equals("")) {
				ImageLoader.getInstance().displayImage(headUrl, (ImageView) activity.findViewById(R.id.iv_head), R.drawable.ic_launcher);
			}
		} else if (msg.what == ActivityLauncher.MSG_GENDER) {
			((TextView) activity.findViewById(R.id.tv_sex)).setText((String) msg.obj);
		} else if (msg.what == MSG_HEAD_UPLOADED) {
			Toast.makeText(activity, "头像上传成功", Toast.LENGTH_SHORT).show();
		} else if (msg.what == MSG_HEAD_UPLOAD_FAILED) {
			Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
		}
	}
}
