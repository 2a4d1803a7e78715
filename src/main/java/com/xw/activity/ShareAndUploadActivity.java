/*
 * Shows the share screen for a locally saved DIY work and sends it to WeChat Moments, WeChat, QQ,
 * Qzone, Sina Weibo or a system share intent. Each share button looks up the upload record for
 * localPath. If one exists, shareItem builds a share page URL from it and posts through the Umeng
 * social service. If not, it opens an upload dialog carrying the share type. The three static
 * handlers made in onCreate let other code reach the newest instance, and loginHandler passes a
 * sign-in token to onLoginSuccess, which saves it and runs startShare. startShare zips and uploads
 * the work when it has no record, and pendingShareType (reset in onResume) marks that an upload or
 * share has begun.
 */
package com.xw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlor.sdk.magicstore.service.thrift.magic_product_request_info;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.xw.bean.UploadInfo;
import com.xw.helper.BitmapHelper;
import com.xw.calteza.R;
import com.calteza.util.ActivityLauncher;
import com.calteza.util.ActivityStack;
import com.calteza.util.AppConstants;
import com.calteza.util.AppUtil;
import com.calteza.util.BgImageUtil;
import com.calteza.util.DIYUtil;
import com.calteza.util.ShareUtil;

import java.io.File;

public class ShareAndUploadActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent extra keys read in initViews; callers must supply LOCAL_PATH_EXTRA, since its value
	 * is cut into fileName without a null check.
	 */
	public  static final String MOTION_EXTRA     = "motion";
	public  static final String LOCAL_PATH_EXTRA = "local_path";
	public  static final String CROP_IMG_PATH_EXTRA = "crop_img_path";
	
	/**
	 * Share type codes that go out through the upload and login dialogs and come back to
	 * startShare and shareItem, whose switch picks the platform by them.
	 */
	private static final int WEIXIN_CIRCLE_SHARE = 800;
	private static final int WEIXIN_SHARE        = 801;
	private static final int QQ_SHARE            = 802;
	private static final int QZONE_SHARE         = 803;
	private static final int SINA_SHARE          = 804 ;
	private static final int MORE_SHARE          = 805;
	
	private ImageButton homeButton;
	private TextView friendsText , friendText , qqhyText, qqzoneText, sinaText, moreText;
	
	private IWXAPI weixinApi ;
	
	/**
	 * Static, so it outlives this instance; the shown code only ever sets it to true, in
	 * onLoginSuccess.
	 */
	public static boolean tokenSaved = false;
	
	String motion;
	String localPath;
	private String cropImgPath;

	/**
	 * True when a non-empty token was already stored as the screen opened; startShare checks
	 * loginToken itself, not this flag.
	 */
	private boolean hasLoginToken = false;
	
	final UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	
	/**
	 * Last path segment of localPath, used to name the zip and to find the icon image in
	 * uploadMagicProduct.
	 */
	String fileName = "";
	/**
	 * -1 means nothing has been started since the last onResume; any other value is the share type
	 * startShare last handled.
	 */
	int    pendingShareType = -1;
	
	/**
	 * Static and reassigned by every onCreate, so they always point at the most recently created
	 * instance.
	 */
	public static Handler shareHandler;
	public static Handler uploadHandler;
	public static Handler loginHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, or Android rejects it, so the
		// order here matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_share_upload);
		
		initViews();
		initUploadHandler();
		initShareHandler();
		initLoginHandler();
	}
	
	

	 void initViews(){
		 
		 homeButton = (ImageButton) findViewById(R.id.ib_home);
		 homeButton.setOnClickListener(this);
		 
		 friendsText = (TextView) findViewById(R.id.friends);
		 friendText = (TextView) findViewById(R.id.friend);
		 qqhyText = (TextView) findViewById(R.id.qqhy);
		 qqzoneText = (TextView) findViewById(R.id.qqzone);
		 sinaText = (TextView) findViewById(R.id.sina);
		 moreText = (TextView) findViewById(R.id.more);
		 
		 friendsText.setOnClickListener(this);
		 friendText.setOnClickListener(this);
		 qqhyText.setOnClickListener(this);
		 qqzoneText.setOnClickListener(this);
		 sinaText.setOnClickListener(this);
		 moreText.setOnClickListener(this);
		 
		 Intent intent = getIntent();
		 if(intent != null){
			 motion = intent.getStringExtra(MOTION_EXTRA);
			 localPath = intent.getStringExtra(LOCAL_PATH_EXTRA);
			 cropImgPath = intent.getStringExtra(CROP_IMG_PATH_EXTRA);
			 // lastIndexOf returns -1 when there is no slash, so the whole path is kept; for
			 // "/sdcard/diy/abc" this yields "abc".
			 fileName = localPath.substring(localPath.lastIndexOf("/")+1 ,  localPath.length());
		 }
		 
		 // Same preference file and key that onLoginSuccess writes and uploadMagicProduct
		 // re-reads, so all three must stay in step.
		 loginToken = getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("login_token", "");
		 if (loginToken != null && loginToken.length() > 0) {
			hasLoginToken = true; 
		 }
		 
		 // Platforms are configured on socialService once here, before any postShare call in
		 // shareItem.
		 ShareUtil.configPlatforms(this, socialService);
	 }
	 
	 
	 void initShareHandler(){
		 shareHandler = new ShareHandler(this);
	 }
	
	 /**
	  * Empty string means not signed in; startShare treats null or "" as needing the login dialog.
	  */
	 String loginToken = "";
	/**
	 * Called on the main thread by LoginHandler with the token and the share type that was waiting
	 * for sign-in.
	 */
	void onLoginSuccess(String token, int shareType) {

		tokenSaved = true;
		this.loginToken = token;
		SharedPreferences sharedPreferences = getSharedPreferences(
				"magic_common_sp", Context.MODE_PRIVATE);
		// commit writes synchronously, so the token is stored before startShare leads to
		// uploadMagicProduct, which reads it back from preferences.
		sharedPreferences.edit()
				.putString("login_token", this.loginToken).commit();
		
		startShare(shareType);
	}
    
	 void initUploadHandler(){
		 uploadHandler = new UploadHandler(this);
	 }
	 
	 void    initLoginHandler(){
		 loginHandler = new LoginHandler(this);
	 }
	 
	 
	 void   shareItem(UploadInfo uploadInfo, int type){
		// For remote id 42 and name "x" this gives
		// ".../index.html?remoteid=42&remote_image_url=...&remote_resource_url=...&name=x"; the
		// values are joined in as they are.
		String shareUrl =  "http://share.example/calteza/share/index.html" +"?remoteid=" +uploadInfo.getRemoteId() + 
				"&remote_image_url=" +uploadInfo.getImageUrl()+ "&remote_resource_url="+
				 uploadInfo.getResourceUrl() + "&name="+uploadInfo.getName();
		switch(type){
		case WEIXIN_CIRCLE_SHARE :
			
			ShareUtil.setWeixinCircleContent(shareUrl, uploadInfo.getImageUrl(),
					"魔幻手指是一款DIY出漂亮的动态壁纸和锁屏的应用，赶快来下载吧", this, socialService);
			// A null listener is passed, so this screen gets no callback about whether the post
			// succeeded.
			socialService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, null);
			break;
		case WEIXIN_SHARE:
			
			ShareUtil.setWeixinContent("魔幻手指DIY分享-"+ uploadInfo.getName(),
					 shareUrl, "魔幻手指是一款DIY出漂亮的动态壁纸和锁屏的应用，赶快来下载吧", uploadInfo.getImageUrl(), this,
					socialService);
			socialService.postShare(this, SHARE_MEDIA.WEIXIN, null);
			break;
		case QQ_SHARE :
			ShareUtil.setQQContent("魔幻手指DIY分享-"+ uploadInfo.getName(),
					 shareUrl, uploadInfo.getImageUrl(),"魔幻手指是一款DIY出漂亮的动态壁纸和锁屏的应用，赶快来下载吧",
					 this, socialService);
			socialService.postShare(this, SHARE_MEDIA.QQ, null);
			break;
		case QZONE_SHARE :
			ShareUtil.setQZoneContent("魔幻手指DIY分享-"+ uploadInfo.getName(),
					 shareUrl, uploadInfo.getImageUrl(),"魔幻手指是一款DIY出漂亮的动态壁纸和锁屏的应用，赶快来下载吧",
					 this, socialService);
			socialService.postShare(this, SHARE_MEDIA.QZONE, null);
			break;
		// Sina links to uploadInfo.getUrl() rather than the share page URL built above.
		case SINA_SHARE:
			ShareUtil.setSinaContent("魔幻手指DIY分享-" + uploadInfo.getName(),
					uploadInfo.getUrl(), uploadInfo.getImageUrl(), "魔幻手指是一款DIY出漂亮的动态壁纸和锁屏的应用，赶快来下载吧",
					this, socialService);
			socialService.postShare(this, SHARE_MEDIA.SINA, null);
			break;
		// Falls back to a system share intent carrying the local cropped image path and the share
		// URL; an unknown type matches no case and does nothing.
		case MORE_SHARE : 
			AppUtil.shareByIntent(this, cropImgPath,"魔幻手指分享", shareUrl);
			break;
		}
		
	}
	 
	@Override
	public void onClick(View v) {
		// Home finishes every activity in ActivityStack, asks IndexActivity to show its local
		// list, then finishes this one; the back key repeats the same steps.
		if (v.getId() == R.id.ib_home) {
			if (ActivityStack.activities != null
					&& ActivityStack.activities.size() > 0) {
				for (Activity ac : ActivityStack.activities) {
					ac.finish();
				}
			}
			if (IndexActivity.localHandler != null) {
				Message msg = IndexActivity.localHandler.obtainMessage();
				msg.what = LocalHandler.MSG_SHOW_LOCAL;
				IndexActivity.localHandler.sendMessage(msg);
			}
			finish();
			
		}else if(v.getId() == R.id.friends){
			
			// Every share button repeats this pattern; only the share type differs, and it travels
			// with the dialog so the chosen platform is kept.
			UploadInfo uploadInfo = BitmapHelper.getInstance(this).findUploadInfo(localPath);
			if(uploadInfo == null ){
				ActivityLauncher.showUploadDialog(this, WEIXIN_CIRCLE_SHARE, false);
			}else{
				shareItem(uploadInfo, WEIXIN_CIRCLE_SHARE);
			}
			
			
		}else if(v.getId() == R.id.friend){
			
			UploadInfo uploadInfo = BitmapHelper.getInstance(this).findUploadInfo(localPath);
			if(uploadInfo == null ){
				ActivityLauncher.showUploadDialog(this, WEIXIN_SHARE, false);
			}else{
				shareItem(uploadInfo, WEIXIN_SHARE);
			}
			
			
		}else if(v.getId() == R.id.qqhy){
			
			UploadInfo uploadInfo = BitmapHelper.getInstance(this).findUploadInfo(localPath);
			if(uploadInfo == null){
				ActivityLauncher.showUploadDialog(this, QQ_SHARE, false);
			}else{
				shareItem(uploadInfo, QQ_SHARE);
			}
			
			
		}else if(v.getId() == R.id.qqzone){
			
			UploadInfo uploadInfo = BitmapHelper.getInstance(this).findUploadInfo(localPath);
			if(uploadInfo == null ){
				ActivityLauncher.showUploadDialog(this, QZONE_SHARE, false);
			}else{
				shareItem(uploadInfo, QZONE_SHARE);
			}
			
		}else if(v.getId() == R.id.sina){
			
			UploadInfo uploadInfo = BitmapHelper.getInstance(this).findUploadInfo(localPath);
			if(uploadInfo == null){
				ActivityLauncher.showUploadDialog(this, SINA_SHARE, false);
			}else{
				shareItem(uploadInfo, SINA_SHARE);
			}
			
		}else if(v.getId() == R.id.more){
			
			UploadInfo uploadInfo = BitmapHelper.getInstance(this).findUploadInfo(localPath); 
			if(uploadInfo == null ){
				ActivityLauncher.showUploadDialog(this, MORE_SHARE, false);
			}else{
				shareItem(uploadInfo, MORE_SHARE);
			}
		}
	}
	
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // After the teardown, the key still goes to super, so the default back handling runs as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
            if (ActivityStack.activities != null
    					&& ActivityStack.activities.size() > 0) {
    				for (Activity ac : ActivityStack.activities) {
    					ac.finish();
    				}
    			}
    			if (IndexActivity.localHandler != null) {
    				Message msg = IndexActivity.localHandler.obtainMessage();
    				msg.what = LocalHandler.MSG_SHOW_LOCAL;
    				IndexActivity.localHandler.sendMessage(msg);
    			}
    			finish();
        }  
        return super.onKeyDown(keyCode, event);  
    }
	
	/**
	 * Zips sourcePath into wallpaperPath/fileName.zip, picks an icon, and hands both to
	 * BgImageUtil with the sign-in token.
	 */
	private  void   uploadMagicProduct(String sourcePath, String name){
		
		String zipPath = DIYUtil.wallpaperPath + "/" + fileName
				+ ".zip";
		// A zip failure is only printed; the upload below is still attempted with zipPath.
		try {
			AppUtil.zipFolder(sourcePath, zipPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String icon = "";
		File iconFile = new File(DIYUtil.wallpaperImgPath + "/" + fileName
				+ ".png");
		// The .jpg check runs second and overwrites, so for fileName "abc" with both abc.png and
		// abc.jpg present, abc.jpg is used; with neither present, icon stays "".
		if (iconFile.exists()) {
			icon = DIYUtil.wallpaperImgPath + "/" + fileName + ".png";
		}
		iconFile = new File(DIYUtil.wallpaperImgPath + "/" + fileName
				+ ".jpg");
		if (iconFile.exists()) {
			icon = DIYUtil.wallpaperImgPath + "/" + fileName + ".jpg";
		}

		magic_product_request_info itemInfo = new magic_product_request_info();
		// The work's name serves as both id and name of the upload request.
		itemInfo.id = name;
		itemInfo.type = 2;
		itemInfo.name = name;
		itemInfo.description = "";

		// Re-read from preferences instead of trusting the field, so a token saved in
		// onLoginSuccess is the one used.
		loginToken = getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE)
				.getString("login_token", "");
		BgImageUtil.uploadProduct(this, icon, zipPath, loginToken, itemInfo,
				BgImageUtil.REPLY_SHARE);
		
	}
	
	/**
	 * Static, so it can run without an instance; it changes the shared dialog views in
	 * ActivityLauncher.
	 */
	public static void updateUploadProgress(int process){
		// Values above 99 are dropped, so this method never shows 100%.
		if(process > 99){
			return;
		}
		// Progress only moves forward: at 40, a report of 35 is ignored and 41 is shown.
		if(ActivityLauncher.uploadProgressBar != null && ActivityLauncher.uploadProgressBar.getSecondaryProgress() < process){
			ActivityLauncher.uploadProgressBar.setSecondaryProgress(process);
			ActivityLauncher.uploadProgressText.setText("玩命上传中"+process +"%");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag on every resume lets a new share start after returning from a dialog
		// or a share app.
		pendingShareType = -1;
	}
	
	/**
	 * Order of checks: no network shows a toast; no token opens the login dialog, whose result
	 * comes back through loginHandler and onLoginSuccess into this method; a set pendingShareType
	 * shows "uploading"; otherwise it uploads when there is no record and shares when there is.
	 */
	void    startShare(int shareType) {
		boolean hasNet = AppUtil.isNetworkAvailable(this);
		if (hasNet) {
			if (loginToken != null && !loginToken.equals("")) {
				if (pendingShareType == -1) {
					UploadInfo uploadInfo = BitmapHelper.getInstance(this).findUploadInfo(
							localPath);
					if (uploadInfo == null) {
						ActivityLauncher.showProgressDialog(this);
						uploadMagicProduct(localPath, motion);
					} else {
						shareItem(uploadInfo, shareType);
					}
				} else {
					Toast.makeText(this, "正在上传中", Toast.LENGTH_SHORT).show();
				}
				// Set after both the upload and the direct-share branches, so a second call before
				// the next onResume always gets the "uploading" toast.
				pendingShareType = shareType;
			} else {
				ActivityLauncher.showLoginDialog(this, socialService, AppConstants.SHARE_LOGIN,
						shareType);
			}
		} else {
			Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands results from platform sign-in screens to Umeng's SSO handler for that request
		// code, so that authorization can finish.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			 ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Sign-in from the login dialog done: obj is the login token, arg1 the share type waiting for
	 * it.
	 */
	static class LoginHandler extends Handler {
		/**
		 * Strong reference to the activity; messages are delivered to whatever instance created
		 * this handler.
		 */
		final ShareAndUploadActivity activity;

		LoginHandler(ShareAndUploadActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only MSG_LOGIN_TOKEN is handled; every other message code is ignored.
			if (msg.what == ActivityLauncher.MSG_LOGIN_TOKEN) {
				activity.onLoginSuccess((String) msg.obj, msg.arg1);
			}
		}
	}
}
