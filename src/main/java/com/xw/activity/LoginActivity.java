/*
 * Shows a full-screen sign-in screen with three social login choices (Sina Weibo, QQ, WeChat) over
 * a background image. Each click hands the chosen platform and the shared social service to
 * AppConstants.loginWithPlatform. The platform's single sign-on answer comes back through
 * onActivityResult, which routes it to the handler registered for that request code. Other code
 * can post MSG_LOGIN_START and MSG_LOGIN_END to the static loginHandler to lock and unlock the
 * choices while a sign-in runs.
 */
package com.xw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.ui.common.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.xw.calteza.R;
import com.calteza.util.AppConstants;
import com.calteza.util.AppUtil;
import com.calteza.util.BgImageUtil;

public class LoginActivity extends Activity implements OnClickListener {
	/***友盟认证***/
	private UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private TextView weiboLoginText, qqLoginText, weixinLoginText;
	private Bitmap backgroundBitmap = null;
	private ImageView bgImageView;
	/**
	 * Written by LoginHandler together with the enabled state of the three views.
	 */
	private boolean loginEnabled = true;
	/**
	 * Values of Message.what that LoginHandler acts on; it ignores any other value.
	 */
	public static final int MSG_LOGIN_START = 1;
	public static final int MSG_LOGIN_END = 2;
	public static final int CODE_BAD_REQUEST = 400;
	public static final int CODE_UNAUTHORIZED = 401;
	public static final int CODE_PAYMENT_REQUIRED = 402;
	/**
	 * Static, so every instance shares one Sina handler; initSocialSdk registers it with the
	 * service config.
	 */
	public static SinaSsoHandler sinaSsoHandler = new SinaSsoHandler();
	/**
	 * Each onCreate replaces it, so posted messages reach the most recently created screen.
	 */
	public static Handler loginHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android rejects it
		// with an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.user_login);
		// Views come first because the handler that initHandler creates changes them.
		initViews();
		initSocialSdk();
		initHandler();

		// Decoded bundled background, used as the placeholder while the remote image loads and
		// recycled in onDestroy.
		backgroundBitmap = AppUtil.decodeResource(this, R.drawable.index_bg, 2);
		SharedPreferences preferences = getSharedPreferences(
				"magic_common_sp",
				Context.MODE_PRIVATE);
		String url = preferences.getString("index_bg_url", "");
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The cached URL is shown right away so the screen isn't blank while a fresh background is
		// fetched.
		imageLoader.displayImage(url, bgImageView, backgroundBitmap, null);
		if (AppUtil.isNetworkAvailable(this)) {
			BgImageUtil.loadBackground(this, bgImageView, backgroundBitmap);
		} else {
			// Offline, the same cached URL is shown again, with the bundled drawable as fallback
			// instead of the decoded bitmap.
			preferences = getSharedPreferences(
					"magic_common_sp",
					Context.MODE_PRIVATE);
			url = preferences.getString("index_bg_url", "");
			imageLoader.displayImage(url, bgImageView, R.drawable.index_bg);
		}
	}

	void initViews() {
		weiboLoginText = (TextView) findViewById(R.id.tv_weibo_login);
		qqLoginText = (TextView) findViewById(R.id.tv_qq_login);
		weixinLoginText  = (TextView) findViewById(R.id.tv_weixin_login);
		weiboLoginText.setOnClickListener(this);
		qqLoginText.setOnClickListener(this);
		weixinLoginText.setOnClickListener(this);
		bgImageView = (ImageView) findViewById(R.id.iv_bg);
	}

	void initHandler() {
		loginHandler = new LoginHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The recycled check and the reset to null keep a second pass from recycling the bitmap
		// twice.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
	}

	/**
	 * Sina's handler goes into the service config directly, while the QQ and WeChat handlers add
	 * themselves through addToSocialSDK.
	 */
	private void initSocialSdk() {
		
		/*支持新浪认证*/
		socialService.getConfig().setSsoHandler(
				sinaSsoHandler);
		/*支持QQ认证*/
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		/*支持微信认证*/
		UMWXHandler wxHandler = new UMWXHandler(this,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a request code that belongs to a registered SSO handler finds one; any other result
		// is left alone.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_weibo_login) {
			AppConstants.loginWithPlatform(this, socialService, SHARE_MEDIA.SINA, AppConstants.defaultSource, -1);
		} else if (v.getId() == R.id.tv_qq_login) {
			AppConstants.loginWithPlatform(this, socialService, SHARE_MEDIA.QQ, AppConstants.defaultSource, -1);
		} else if (v.getId() == R.id.tv_weixin_login) {
			AppConstants.loginWithPlatform(this, socialService, SHARE_MEDIA.WEIXIN, AppConstants.defaultSource, -1);
		}
	}

	/**
	 * MSG_LOGIN_START turns the three login choices off while a sign-in runs; MSG_LOGIN_END turns
	 * them on again.
	 */
	static class LoginHandler extends Handler {
		final LoginActivity activity;

		LoginHandler(LoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_LOGIN_START) {
				setLoginEnabled(false);
			} else if (msg.what == MSG_LOGIN_END) {
				setLoginEnabled(true);
			}
		}

		/**
		 * Runs on the thread whose looper the handler was created on, which is the thread that ran
		 * onCreate.
		 */
		private void setLoginEnabled(boolean enabled) {
			activity.loginEnabled = enabled;
			activity.weiboLoginText.setEnabled(enabled);
			activity.qqLoginText.setEnabled(enabled);
			activity.weixinLoginText.setEnabled(enabled);
		}
	}
}
