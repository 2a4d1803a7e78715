/*
 * Talks to the store server for the front page picture, the user's head and zone background, the
 * profile, work uploads and the version check. The public loaders pack their arguments into an
 * Object array under a call name and give it to request, which runs send on the app's core thread
 * pool. send unpacks that array by position, so each loader and its branch in send must agree on
 * argument order. Image URLs are cached in the magic_common_sp preferences so a later load can
 * show the last one at once. Results reach screens through MyApp.handler posts or the activities'
 * static handlers.
 */
package com.calteza.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bririlor.sdk.magicstore.service.thrift.FromPos;
import com.bririlor.sdk.magicstore.service.thrift.TCreateMagicProductV2RequestArgs;
import com.bririlor.sdk.magicstore.service.thrift.TFileData;
import com.bririlor.sdk.magicstore.service.thrift.TFileUpData;
import com.bririlor.sdk.magicstore.service.thrift.TGetFrontPageInfoResult;
import com.bririlor.sdk.magicstore.service.thrift.TGetLatestVersionRequestArgs;
import com.bririlor.sdk.magicstore.service.thrift.TGetUserAvatarInfoArgs;
import com.bririlor.sdk.magicstore.service.thrift.TSetUserAvatarInfoRequestArgs;
import com.bririlor.sdk.magicstore.service.thrift.magic_product_request_info;
import com.google.gson.JsonObject;
import com.prirara.ui.common.ImageLoader;
import com.xw.Application.MyApp;
import com.xw.activity.SaveActivity;
import com.xw.activity.SelfInfoActivity;
import com.xw.activity.ShareAndUploadActivity;
import com.xw.activity.ShareProgressHandler;
import com.xw.activity.UpgradeVersionActivity;
import com.xw.bean.UploadInfo;
import com.xw.dataorid.AppSettings;
import com.xw.dataorid.StoreClient;
import com.xw.download.ResourceDownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Store-server calls for images, the user profile, work uploads and the update check. Each call
 * runs off the main thread; what it shows or tells a screen is done on the main thread.
 */
public class BgImageUtil {
	/** To SelfInfoActivity.handler: the profile, a Bundle with InfoHandler's keys, in obj. */
	public static final int MSG_USER_INFO = 1;
	/** uploadProduct's replyTo for the share screen and for the save screen. */
	public static final int REPLY_SHARE = 4000;
	/**
	 * uploadHandler and the progress listener test only for REPLY_SHARE, so any other replyTo,
	 * this one included, reaches the save screen.
	 */
	public static final int REPLY_SAVE = 40001;

	/**
	 * Reply fields copied into the profile Bundle, under the same names. head_url is also the key
	 * keepImageUrl writes into the token's own preferences file for a new head.
	 */
	private static final String[] PROFILE_KEYS = { "screen_name", "gender", "location", "desc", "head_url" };

	/**
	 * Uploads a work: its picture and its zip. replyTo 4000 answers the share screen
	 * (ShareAndUploadActivity.updateUploadProgress, uploadHandler), 40001 the save screen
	 * (SaveActivity.updateUploadProgress, mHandler_sharepro), with UPLOAD_DONE and the work's
	 * UploadInfo or UPLOAD_FAILED.
	 */
	public static void uploadProduct(Context context, String imagePath, String zipPath, String token,
			magic_product_request_info info, int replyTo) {
		// Positions 0 to 5 here are what send's upload branch reads by index; replyTo must stay at
		// index 5, because request reads it there again on failure.
		request("upload_product", context, imagePath, zipPath, token, info, replyTo);
	}

	/** The front page picture: its URL is kept as magic_common_sp/index_bg_url and shown in view. */
	public static void loadBackground(Context context, ImageView view, Bitmap placeholder) {
		// The URL is fetched and stored by cacheFrontPage inside send, then shown on the main
		// thread by show.
		request("front_page", context, view, placeholder);
	}

	/**
	 * Asks for the front page picture on the calling thread; its URL is kept as
	 * magic_common_sp/index_bg_url and returned.
	 */
	public static String cacheFrontPage(Context context) throws Exception {
		TGetFrontPageInfoResult reply = StoreClient.postForm(context, "front_page", new TGetFrontPageInfoResult());
		// The error code and message go to StoreClient.check before the URL is stored, so the
		// stored value comes only from a reply that passed it.
		StoreClient.check(reply.errCode, reply.errMsg);
		// commit writes synchronously, so the URL is stored before it is returned.
		context.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).edit()
				.putString("index_bg_url", reply.frontUrl).commit();
		return reply.frontUrl;
	}

	/**
	 * The user's zone background (kind 1) or head (kind 2). The last known URL, kept in
	 * magic_common_sp under "bgurl" or "headurl" + token, shows until the server answers.
	 */
	public static void loadUserImage(Context context, String token, int kind, ImageView view, Bitmap placeholder) {
		// Kind 1 reads "bgurl" + token and every other kind reads "headurl" + token; for example,
		// kind 2 with token "abc" reads the key "headurlabc".
		String key = (kind == 1 ? "bgurl" : "headurl") + token;
		String url = context.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString(key, "");
		// With nothing stored yet the URL is "", which is still handed to displayImage; the cached
		// picture is drawn before the server is asked.
		ImageLoader.getInstance().displayImage(url, view, placeholder, null);
		// send later stores the server's URL and redraws the same view with it.
		request("user_image", context, token, kind, view, placeholder);
	}

	/** The profile, for SelfInfoActivity.handler. */
	public static void loadUserInfo(Context context, String token) {
		request("user_info", context, token);
	}

	/**
	 * Sends the nick and gender as screen_name and gender; nothing is reported back, and a failure
	 * is only logged by request.
	 */
	public static void uploadUserInfo(Context context, String token, String nick, String gender) {
		request("set_user_info", context, token, nick, gender);
	}

	/** A newer version opens UpgradeVersionActivity with extra down_url; otherwise a toast. */
	public static void checkUpdate(Context context) {
		TGetLatestVersionRequestArgs args = new TGetLatestVersionRequestArgs();
		args.baseArgs = StoreClient.baseArgs(null);
		// The args are built on the caller's thread and travel through request as args[1].
		request("latest_version", context, args);
	}

	/**
	 * The version check itself, on the calling thread: asks the store for its newest package and
	 * compares its version code with this app's.
	 */
	public static void checkUpdate(final Context context, TGetLatestVersionRequestArgs args) {
		try {
			final TGetFrontPageInfoResult reply = StoreClient.postThrift("latest_version", args,
					new TGetFrontPageInfoResult());
			StoreClient.check(reply.errCode, reply.errMsg);
			// The comparison and the Activity start or toast are posted to the main thread, since
			// this method runs on a pool thread when reached through request.
			MyApp.handler.post(new Runnable() {
				@Override
				public void run() {
					// Only a strictly greater dropVersion with a non-empty URL opens the upgrade
					// screen; for example, server 12 against installed 12 shows the toast instead.
					if (reply.dropVersion > AppSettings.getVersionCode(context) && reply.newVersionAppUrl != null
							&& reply.newVersionAppUrl.length() > 0) {
						Intent intent = new Intent(context, UpgradeVersionActivity.class);
						intent.putExtra("down_url", reply.newVersionAppUrl);
						// NEW_TASK lets startActivity work when context is not an Activity, as
						// with an application context.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else {
						Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Exception e) {
			// Any exception from the request or its check is only logged, so the user sees neither
			// the upgrade screen nor the toast.
			Log.w("BgImageUtil", "version check failed: " + e);
		}
	}

	/**
	 * Uploads the user's zone background (kind 1) or head (kind 2) from the file at path, on the
	 * calling thread. The URL the store gives it is kept where loadUserImage keeps it and
	 * returned; null when the upload failed.
	 */
	public static String uploadUserImage(Context context, String token, int kind, String path) {
		try {
			TFileData file = new TFileData();
			// Only the file name is sent, not its folder path.
			file.fileName = new File(path).getName();
			// The whole file is read into memory before the request is built.
			file.fileData = ByteBuffer.wrap(readFile(path));
			TSetUserAvatarInfoRequestArgs args = new TSetUserAvatarInfoRequestArgs(AppSettings.getAppId(context),
					token, (short) 0, AppUtil.getChannelId(), Locale.getDefault().getCountry(), file, (short) kind);
			// A reply without a url field throws here and lands in the catch, so null is returned
			// and the cache is left untouched.
			String url = StoreClient.postThriftJson("set_user_image", args, null).get("url").getAsString();
			// Stored before returning, so a later loadUserImage shows the new picture first.
			keepImageUrl(context, token, kind, url);
			return url;
		} catch (Exception e) {
			Log.w("BgImageUtil", "image upload failed: " + e);
			return null;
		}
	}

	/**
	 * Writes the URL under the same key loadUserImage reads. For a head (kind 2) it also sets
	 * head_url in the preferences file named by the token itself.
	 */
	private static void keepImageUrl(Context context, String token, int kind, String url) {
		context.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).edit()
				.putString((kind == 1 ? "bgurl" : "headurl") + token, url).commit();
		if (kind == 2) {
			context.getSharedPreferences(token, Context.MODE_PRIVATE).edit().putString("head_url", url).commit();
		}
	}

	/**
	 * Reads the whole file into one array sized by File.length; a file that ends early throws
	 * rather than leaving trailing zeros.
	 */
	private static byte[] readFile(String path) throws IOException {
		File file = new File(path);
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try {
			int done = 0;
			while (done < data.length) {
				// read may return fewer bytes than asked, so the loop continues from done until
				// the array is full; -1 means the file ended first.
				int n = in.read(data, done, data.length - done);
				if (n < 0) {
					throw new IOException("short read of " + path);
				}
				done += n;
			}
		} finally {
			// Closed in finally, so the stream is released both on the short-read throw and on a
			// normal return.
			in.close();
		}
		return data;
	}

	/**
	 * The same whole-file read as for the avatar upload, but in the upload request's TFileUpData
	 * type.
	 */
	private static TFileUpData upData(String path) throws IOException {
		TFileUpData file = new TFileUpData();
		file.fileName = new File(path).getName();
		file.fileData = ByteBuffer.wrap(readFile(path));
		return file;
	}

	/**
	 * Takes a call name plus positional arguments. Every branch of send casts args by index, so
	 * the order set by the public callers is binding.
	 */
	private static void request(final String call, final Object... args) {
		MyApp.getInstance().coreThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					send(call, args);
				} catch (Exception e) {
					Log.w("BgImageUtil", call + " failed: " + e);
					// Only an upload has a screen waiting for an answer; every other failed call
					// is just logged.
					if (call.equals("upload_product")) {
						// args[5] is replyTo, read again here because send's local copy is gone
						// once it throws.
						uploadHandler((Integer) args[5]).sendEmptyMessage(ShareProgressHandler.UPLOAD_FAILED);
					}
				}
			}
		});
	}

	/**
	 * 4000 picks the share screen; every other value, 40001 included, picks the save screen's
	 * handler.
	 */
	private static Handler uploadHandler(int replyTo) {
		return replyTo == REPLY_SHARE ? ShareAndUploadActivity.uploadHandler : SaveActivity.mHandler_sharepro;
	}

	/**
	 * Runs one call on the store server and hands its answer on. A failure throws, and is dropped
	 * by request, but for an upload, whose screen is told UPLOAD_FAILED.
	 */
	private static void send(String call, final Object[] args) throws Exception {
		// Every call puts the Context first.
		final Context context = (Context) args[0];
		if (call.equals("front_page")) {
			// Fetch, store, then display; show posts the display to the main thread.
			show(cacheFrontPage(context), (ImageView) args[1], (Bitmap) args[2]);
		} else if (call.equals("user_image")) {
			String token = (String) args[1];
			int kind = (Integer) args[2];
			JsonObject reply;
			// Kind 2 asks the avatar service; any other kind asks zone_bg with the login token.
			if (kind == 2) {
				TGetUserAvatarInfoArgs avatar = new TGetUserAvatarInfoArgs();
				avatar.baseArgs = StoreClient.baseArgs(token);
				reply = StoreClient.postThriftJson("user_avatar", avatar, null);
			} else {
				reply = StoreClient.postForm(context, "zone_bg", "login_token", token);
			}
			// A reply without url throws, and request only logs it, so the cached picture from
			// loadUserImage stays on screen.
			String url = reply.get("url").getAsString();
			// Stored before display, so the next loadUserImage starts from this URL.
			keepImageUrl(context, token, kind, url);
			show(url, (ImageView) args[3], (Bitmap) args[4]);
		} else if (call.equals("user_info")) {
			JsonObject reply = StoreClient.postForm(context, "user_info", "login_token", (String) args[1]);
			Bundle info = new Bundle();
			for (String key : PROFILE_KEYS) {
				// Every key must be in the reply: a missing one throws, the loop stops and
				// SelfInfoActivity gets no message.
				info.putString(key, reply.get(key).getAsString());
			}
			// The Bundle travels as obj of MSG_USER_INFO.
			SelfInfoActivity.handler.obtainMessage(MSG_USER_INFO, info).sendToTarget();
		} else if (call.equals("set_user_info")) {
			// Nothing in the reply is read, so no screen is told the result.
			StoreClient.postForm(context, "set_user_info", "login_token", (String) args[1], "screen_name",
					(String) args[2], "gender", (String) args[3]);
		} else if (call.equals("latest_version")) {
			// The two-argument overload catches its own failures, so request never logs a
			// latest_version error.
			checkUpdate(context, (TGetLatestVersionRequestArgs) args[1]);
		} else if (call.equals("upload_product")) {
			// final so the progress listener below can capture it.
			final int replyTo = (Integer) args[5];
			TCreateMagicProductV2RequestArgs upload = new TCreateMagicProductV2RequestArgs();
			upload.appkey = AppSettings.getAppId(context);
			upload.userToken = (String) args[3];
			upload.fromPublishedChannel = AppUtil.getChannelId();
			upload.productRequestInfo = (magic_product_request_info) args[4];
			// Both files are read whole into memory before anything is sent; a missing file
			// throws, and the screen gets UPLOAD_FAILED through request.
			upload.productImage = upData((String) args[1]);
			upload.productAsset = upData((String) args[2]);
			upload.versionCode = AppSettings.getVersionCode(context);
			upload.versionName = AppSettings.getVersionName(context);
			upload.fromPos = FromPos.FROM_CLIENT_ANDRIOD;
			JsonObject reply = StoreClient.postThriftJson("upload_product", upload,
					new ResourceDownloadTask.ProgressListener() {
						@Override
						public void onProgress(final int percent) {
							// Each progress step is posted to the main thread, where the screen's
							// static updateUploadProgress runs. The screen is chosen by the same
							// REPLY_SHARE test as uploadHandler.
							MyApp.handler.post(new Runnable() {
								@Override
								public void run() {
									if (replyTo == REPLY_SHARE) {
										ShareAndUploadActivity.updateUploadProgress(percent);
									} else {
										SaveActivity.updateUploadProgress(percent);
									}
								}
							});
						}
					});
			// Built only after the upload returns; if any of the four reply fields is missing, it
			// throws and the screen gets UPLOAD_FAILED instead of UPLOAD_DONE.
			UploadInfo info = new UploadInfo();
			info.setName(upload.productRequestInfo.name);
			info.setProductId(reply.get("product_id").getAsString());
			info.setRemoteId(reply.get("remote_id").getAsString());
			info.setImageUrl(reply.get("image_url").getAsString());
			info.setResourceUrl(reply.get("resource_url").getAsString());
			// The work's url is its image URL.
			info.setUrl(info.getImageUrl());
			uploadHandler(replyTo).obtainMessage(ShareProgressHandler.UPLOAD_DONE, info).sendToTarget();
		}
	}

	/**
	 * displayImage is called from a main-thread post because it is given an ImageView, which only
	 * that thread may touch.
	 */
	private static void show(final String url, final ImageView view, final Bitmap placeholder) {
		MyApp.handler.post(new Runnable() {
			@Override
			public void run() {
				ImageLoader.getInstance().displayImage(url, view, placeholder, null);
			}
		});
	}
}
