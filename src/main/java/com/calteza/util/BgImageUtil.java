package com.calteza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bririlor.sdk.magicstore.service.thrift.magic_product_request_info;
import com.prirara.ui.common.ImageLoader;
import com.xw.Application.MyApp;

/**
 * Store-server calls for images, the user profile, work uploads and the update check. Each call
 * runs off the main thread.
 */
public class BgImageUtil {

	/**
	 * Uploads a work: its picture and its zip. replyTo 4000 answers the share screen
	 * (ShareAndUploadActivity.updateUploadProgress, uploadHandler), 40001 the save screen
	 * (SaveActivity.updateUploadProgress, mHandler_sharepro).
	 */
	public static void uploadProduct(Context context, String imagePath, String zipPath, String token,
			magic_product_request_info info, int replyTo) {
		request("upload_product", context, imagePath, zipPath, token, info, replyTo);
	}

	/** The front page picture: its URL is kept as magic_common_sp/index_bg_url and shown in view. */
	public static void loadBackground(Context context, ImageView view, Bitmap placeholder) {
		request("front_page", context, view, placeholder);
	}

	/**
	 * The user's zone background (kind 1) or head (kind 2). The last known URL, kept in
	 * magic_common_sp under "bgurl" or "headurl" + token, shows until the server answers.
	 */
	public static void loadUserImage(Context context, String token, int kind, ImageView view, Bitmap placeholder) {
		String key = (kind == 1 ? "bgurl" : "headurl") + token;
		String url = context.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString(key, "");
		ImageLoader.getInstance().displayImage(url, view, placeholder, null);
		request("user_image", context, token, kind, view, placeholder);
	}

	/** The profile, for SelfInfoActivity.handler. */
	public static void loadUserInfo(Context context, String token) {
		request("user_info", context, token);
	}

	public static void uploadUserInfo(Context context, String token, String nick, String gender) {
		request("set_user_info", context, token, nick, gender);
	}

	/** A newer version opens UpgradeVersionActivity with extra down_url; otherwise a toast. */
	public static void checkUpdate(Context context) {
		request("latest_version", context);
	}

	private static void request(final String call, final Object... args) {
		MyApp.getInstance().coreThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				send(call, args);
			}
		});
	}

	/**
	 * The single place where these calls go to the store server and their answers go back to
	 * the screens. The server and its protocol are a later step, so nothing is sent and nothing
	 * is answered yet.
	 */
	private static void send(String call, Object[] args) {
	}
}
