/*
 * Runs a platform sign-in through the Umeng service and then the store-server login, and hands the
 * resulting token to the screen that asked. authorize calls back on success, and the store request
 * then runs on a new thread. Its answer is posted to handlers or run on the UI thread. Only the
 * login screen is told when the login starts and ends.
 */
package com.calteza.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.xw.activity.LoginActivity;
import com.xw.activity.SaveActivity;
import com.xw.activity.ShareAndUploadActivity;
import com.xw.dataorid.StoreClient;

/**
 * Sign-in: the platform account from the Umeng social service, then the login on the store
 * server. The source tells who waits for the login token: the login screen (defaultSource),
 * the share screen (SHARE_LOGIN) or the save screen (SAVE_SHARE_TO_WEIXIN).
 */
public class AppConstants {
	public static final int defaultSource = 0;
	public static final int SHARE_LOGIN = 1;
	public static final int SAVE_SHARE_TO_WEIXIN = 2;

	public static void loginWithPlatform(final Activity activity, UMSocialService service, SHARE_MEDIA platform,
			final int source, final int shareType) {
		service.authorize(activity, platform, new SocializeListeners.AuthListener() {
			@Override
			public void onComplete(final String uid, final String screenName, final SHARE_MEDIA platform) {
				// START is sent before the thread starts. END is sent after requestLogin returns,
				// whether or not a token was got.
				sendLoginState(source, LoginActivity.MSG_LOGIN_START);
				new Thread(new Runnable() {
					@Override
					public void run() {
						requestLogin(activity, uid, screenName, platform, source, shareType);
						sendLoginState(source, LoginActivity.MSG_LOGIN_END);
					}
				}).start();
			}
		});
	}

	private static void sendLoginState(int source, int what) {
		// The share and save screens get no start or end messages, only the token.
		if (source == defaultSource) {
			LoginActivity.loginHandler.sendEmptyMessage(what);
		}
	}

	/**
	 * The single place where the store-server login goes, with the platform account. Its token
	 * is for the waiting screen: the login screen's result extra "login_token", or
	 * ActivityLauncher.MSG_LOGIN_TOKEN to SaveActivity.mHandler or
	 * ShareAndUploadActivity.loginHandler. A failed login hands nothing on.
	 */
	private static void requestLogin(final Activity activity, String uid, String screenName, SHARE_MEDIA platform,
			int source, int shareType) {
		final String token;
		try {
			// A missing login_token field also throws here and is treated like a failed request: a
			// warning is logged and no token is handed on.
			token = StoreClient.postForm(activity, "login", "platform", platform.name(), "uid", uid, "screen_name",
					screenName).get("login_token").getAsString();
		} catch (Exception e) {
			Log.w("AppConstants", "login failed: " + e);
			return;
		}
		if (source == defaultSource) {
			// setResult and finish must run on the UI thread; finish returns the token to the
			// screen that started the login screen.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.setResult(Activity.RESULT_OK, new Intent().putExtra("login_token", token));
					activity.finish();
				}
			});
		} else if (source == SHARE_LOGIN) {
			ShareAndUploadActivity.loginHandler.obtainMessage(ActivityLauncher.MSG_LOGIN_TOKEN, shareType, 0, token)
					.sendToTarget();
		} else {
			// Any source other than 0 or 1 goes to the save screen, without a share type.
			SaveActivity.mHandler.obtainMessage(ActivityLauncher.MSG_LOGIN_TOKEN, token).sendToTarget();
		}
	}
}
