/*
 * Shows a saved 3D scene in a full-screen preview and lets the user apply it as live wallpaper or
 * lock screen, save and upload it, or share it. onCreate either sends the user to an upgrade
 * screen or prepares assets and reads the intent extras into static fields, then attaches a
 * SceneRenderer that loads the scene from AppUtil.scenePath. The static surface view and handlers
 * are shared with other classes, and the nested renderer reads the static scene fields. Lifecycle
 * methods pause, resume and destroy the native view in step with the activity, each guarded by a
 * null check because onDestroy clears the static view.
 */
package com.xw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melvinia.core.GLSurfaceView;
import com.melvinia.core.JellyFishGLSurfaceView20;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.libso.PreViewActivity;
import com.melvinia.utils.ConfigFile;
import com.melvinia.utils.GlobalData;
import com.melvinia.wallpaper.free.E3dEngine;
import com.melvinia.wallpaper.free.E3dWallpaperService;
import com.foxykeep.datadroid.requestmanager.Request;
import com.bririlor.sdk.magicstore.service.thrift.magic_product_request_info;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.xw.adapter.SaveShareAdapter;
import com.xw.bean.SaveInfo;
import com.xw.bean.UploadInfo;
import com.xw.dataorid.AppSettings;
import com.xw.helper.BitmapHelper;
import com.xw.calteza.R;
import com.calteza.util.ActivityLauncher;
import com.calteza.util.AppConstants;
import com.calteza.util.AppUtil;
import com.calteza.util.BgImageUtil;
import com.calteza.util.DIYUtil;
import com.calteza.util.EventReporter;
import com.calteza.util.ShareUtil;
import com.xw.wallper.StoreWallpaperService;

import java.io.File;
import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SaveActivity extends BaseActivity implements View.OnClickListener{
	public static final String WALLPAPER_NAME = "wallpaperName";
	public static final String WALLPAPER_PATH = "wallpaperPath";
	public static final String WALLPAPER_TYPE = "wallpaperType";
	public static final String WALLPAPER_SCENEFILE = "wallpaperScenefile";
	
	public static final String FILE_SYSTEM = "FileSystem";
	
	/**
	 * Static so the inner SceneRenderer constructor and other callers reach the current view;
	 * onDestroy sets it to null, so later lifecycle calls skip it.
	 */
	protected static JellyFishGLSurfaceView20 mSurfaceView;
	
	/**
	 * Static handlers are replaced by each new instance in onCreate, so outside code posting to
	 * them always reaches the latest SaveActivity.
	 */
	public static Handler uiHandler;
	public static Handler mHandler;
	public static Handler mHandler_sharepro;
	
	/**
	 * Filled from intent extras by initWallpaperFiles and read by SceneRenderer.initSettingItem;
	 * being static, they keep values from an earlier launch when that step is skipped.
	 */
	private static String wallpaperName;
	
	static String wallpaperType;
	
	static String wallpaperPath;
	
	static String sceneFile;
		
	/**
	 * Only the exact value "diydownload" sets fromDiyDownload; any other value, or no extra,
	 * leaves it false.
	 */
	private static String fromSource;//该值为diydownload时是DIY下载目录安装进来的
	
	public static boolean finishing = false;
	
	public static boolean workSaved = false;

	//网格适配器
    private SaveShareAdapter adapter;
	 //微信，朋友圈
    private IWXAPI wxApi;     
    private TranslateAnimation showAnimation, hideAnimation;
    //分享的菜单
    private  RelativeLayout sharePanel ;
    private Button shareButton;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏
        setContentView(R.layout.layout_save);
        
		// The view must be found before bindViews and before setRenderer below, which both rely on
		// the layout being set.
		mSurfaceView = (JellyFishGLSurfaceView20) findViewById(R.id.preview_view);
		bindViews();
		
		// Versions are compared as plain strings in lexicographic order, so "2.0" against a scene
		// version "2.1" gives a negative result and opens the upgrade screen instead of loading
		// assets.
		String xml_version = AppUtil.getMetaData(this, "EASY3DX_VERSION");
		String appXmlPath = AppUtil.scenePath +File.separator+ "app.xml";
		if(new File(appXmlPath).exists())
		{
			//启动xml的版本
			if(xml_version.compareTo(AppUtil.readVersion(appXmlPath))<0)
			{
				Intent intent = new Intent(this, UpgradeVersionActivity.class);
				startActivity(intent);	
				finish();
			}else{
				//第一次加载资源
				initWallpaperFiles();
			}
		}else{
			//第一次加载资源
			initWallpaperFiles();
		}
		
		//初始化表面。
		mRenderer = createRenderer();
		// The renderer is attached whatever branch ran above, so it is also set when the upgrade
		// screen has been started and finish called.
		mSurfaceView.setRenderer(mRenderer);
		mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		
		
		Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
        	// The "data" extra is optional; hasItem stays false without it, and the save button
        	// then only shows the already-uploaded message.
        	wallpaperItem = (SaveInfo)bundle.getSerializable("data");
        	if(wallpaperItem!=null)
        	{
        		hasItem=true;
        	}
        }
        // An empty string means no login; onClick treats null and empty the same way.
        loginToken = this.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("login_token", "");
        
        ShareUtil.configPlatforms(this, shareController);
        
        initUiHandler();
        initMainHandler();
        initProgressHandler();
	}	

	void initMainHandler()
	{
		mHandler = new MainHandler(this);
	}
	
	private void initUiHandler()
	{
		//创建Handler
		uiHandler = new UiHandler(this);
	}
	
	/**
	 * Each share helper builds content for one platform from the same inputs and hands it to
	 * shareController, where iconfile becomes the attached image.
	 */
	void shareWeixin(final String title, final String url, final String content, final String iconfile)
	{
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(url);
        weixinContent.setShareImage(new UMImage(this,iconfile));
        shareController.setShareMedia(weixinContent);
	}
	
	void shareCircle(final String url, final String iconfile, final String title)
	{
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareImage(new UMImage(this, iconfile));
		circleMedia.setTargetUrl(url);
		// The moments post uses the URL itself as its body text, unlike the other helpers that
		// take a separate content string.
		circleMedia.setShareContent(url);
		//设置朋友圈title
		circleMedia.setTitle(title);
		shareController.setShareMedia(circleMedia);		
	}
	
	void shareQq(final String title, final String url, final String iconfile, final String content)
	{
		 QQShareContent qqta = new QQShareContent();
		 qqta.setShareContent(content);
		 qqta.setTitle(title);
		 qqta.setShareImage(new UMImage(this, iconfile));
		 qqta.setTargetUrl(url);
		 shareController.setShareMedia(qqta);
	}
	
	void shareQzone(final String title, final String url, final String iconfile, final String content)
	{
		QZoneShareContent qzone = new QZoneShareContent();
		//设置空间标题
		qzone.setTitle(title);
		//设置图文分享内容
		qzone.setShareContent(content);
		//设置点击消息的跳转URL
		qzone.setTargetUrl(url);
		//设置分享内容的图片
		qzone.setShareImage(  new UMImage(this, iconfile));
		shareController.setShareMedia(qzone);
	}
	
	void shareSina(final String title, final String url, final String iconfile, final String content)
	{
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(title);
		// The link is appended after a single space, so content "Look" and url "u" give the text
		// "Look u".
		sinaContent.setShareContent(content + " " + url);
		sinaContent.setAppWebSite(url);
		sinaContent.setShareImage(new UMImage(this, iconfile));
		shareController.setShareMedia(sinaContent);
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	    
	    if (mSurfaceView != null)
	    {
	    	mSurfaceView.e3dResume();
	    	mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	    }	    
	    resumed = true;
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    if (mSurfaceView != null)
	    {
	    	mSurfaceView.e3dPause();
	    	// RENDERMODE_WHEN_DIRTY while paused; onResume switches back to RENDERMODE_CONTINUOUSLY.
	    	mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	    }	    
	    MobclickAgent.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 把授权结果交给对应平台的SSO处理
		UMSsoHandler ssoHandler = shareController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@SuppressLint("NewApi")
	void bindViews()
	{
	    setWallpaperButton = (Button)findViewById(R.id.setWallpaper);
	    setWallpaperButton.setOnClickListener(this);
	    setClockButton = (Button)findViewById(R.id.setClock);
	    setClockButton.setOnClickListener(this);
	    backCheckBox = (CheckBox)findViewById(R.id.back);
	    backCheckBox.setOnClickListener(this);
	    saveIndexCheckBox = (CheckBox)findViewById(R.id.save_index);
	    saveIndexCheckBox.setOnClickListener(this);
	    // Keeps the text after the last slash, so a scene path ending in "/scene01" gives
	    // "scene01"; with no slash, lastIndexOf returns -1 and the whole path is kept.
	    saveName = AppUtil.scenePath.substring(AppUtil.scenePath.lastIndexOf("/") + 1, AppUtil.scenePath.length());
	    gridView = (GridView) findViewById(R.id.saveAc_gd);
	    adapter = new SaveShareAdapter(this);
	    gridView.setAdapter(adapter);
	  //分享的菜单
        sharePanel = (RelativeLayout) findViewById(R.id.saveAc_sharemenu);
        shareButton = (Button) findViewById(R.id.saveAc_share_btn);
        shareButton.setOnClickListener(this);
	}
	
	
	void initWallpaperFiles()
	{
		// An empty "lock_update" marks a first run: both asset zips are copied and the current
		// version code is recorded so this block does not repeat.
		if(getSharedPreferences("preferences_wallpaper", Context.MODE_PRIVATE).getString("lock_update", "").equals("")){
			DIYUtil.getInstance(this).copyAssetToFile("com.xw.nativelock.zip", DIYUtil.magicRootPath+"wallper/com.xw.nativelock.zip");
			DIYUtil.getInstance(this).copyAssetToFile("com.xw.nativeWallpaper.zip", DIYUtil.magicRootPath+"wallper/com.xw.nativeWallpaper.zip");
			getSharedPreferences("preferences_wallpaper", Context.MODE_PRIVATE).edit().putString("lock_update", AppSettings.getVersionCode(SaveActivity.this)+"").commit();
		}
		// Independently of the first-run check, each zip is copied again whenever its file is
		// missing on storage.
		if(!new File(DIYUtil.magicRootPath+"wallper/com.xw.nativelock.zip").exists()){
			DIYUtil.getInstance(this).copyAssetToFile("com.xw.nativelock.zip", DIYUtil.magicRootPath+"wallper/com.xw.nativelock.zip");
		}
		if(!new File(DIYUtil.magicRootPath+"wallper/com.xw.nativeWallpaper.zip").exists()){
			DIYUtil.getInstance(this).copyAssetToFile("com.xw.nativeWallpaper.zip", DIYUtil.magicRootPath+"wallper/com.xw.nativeWallpaper.zip");
		}
		Intent intent = getIntent();
		if(intent!=null)
		{
			wallpaperName = intent.getStringExtra(WALLPAPER_NAME);
			
			wallpaperType = intent.getStringExtra(WALLPAPER_TYPE);
			
			wallpaperPath = intent.getStringExtra(WALLPAPER_PATH);
			
			// Unlike the other fields, the scene file comes from PreViewActivity rather than from
			// the intent.
			sceneFile = PreViewActivity.SCENE_FILE;
			
			fromSource = intent.getStringExtra("from");
			
			if("diydownload".equals(fromSource))
			{
				fromDiyDownload = true;
			}
			
			// The path is used to look up upload info; when none is found, the event below reports
			// product id "0".
			wallpaperInfo = BitmapHelper.getInstance(this).findUploadInfo(wallpaperPath);
			
			if(wallpaperInfo!=null)
			{
				EventReporter.reportEvent(this, "4", "3", wallpaperInfo.getProductId(), "", "");
			}else{
				EventReporter.reportEvent(this, "4", "3", "0", "", "");
			}
			
		}
	}
 
	Dialog dialog = null;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mSurfaceView != null)
		{
			// Touches go to the native view first and then to default handling, so the return
			// value is the base class's.
			mSurfaceView.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
	
	ProgressBar progressBar = null;
	
	protected JellyFishRenderer mRenderer;
	/**
	 * 正在保存的文件名
	 */
	String saveName = "";
	// 声明一个分享引擎-----com.umeng.share
	final UMSocialService shareController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	GridView gridView;
	private int mode = 1 ;
	String shareText = "";
	
   /**
    * Hands the scene at path to every running wallpaper engine except this preview, or installs
    * the wallpaper service when there is none to update.
    */
   protected void setAsWallpaper(String path)
	{	
		int n = 0;
		if (!AppUtil.prepareWallpaper(this, path)) {
			Log.e("bajie22","222222222222222222222222222");
		}
		else{
			
			Log.v("wll", "path1->"+path);
			// Holding the lock on the shared engine list keeps it from changing while it is
			// walked.
			synchronized (E3dWallpaperService.engines) {

				if (GlobalData._DEBUG) {
					Log.d("config",
							"E3dWallpaperSettingActivity::setAsWallpaper: begin to synchronize info to other "
									+ E3dWallpaperService.engines.size()
									+ " JellyFishRenderers");
					
					Log.d("E3dWallpaperService",
							"E3dWallpaperSettingActivity::setAsWallpaper: begin to synchronize info to other "
									+ E3dWallpaperService.engines.size()
									+ " JellyFishRenderers");									
				}

				// Entries are weak references; engines already collected, or lacking a view or
				// renderer, are skipped without counting.
				for (WeakReference<E3dEngine> engine : E3dWallpaperService.engines)
				{
					E3dEngine e = engine.get();
					if (e != null) {
						GLSurfaceView view = e.getGLSurfaceView();
						if (view == null) {
							continue;
						}
						
						JellyFishRenderer r = e.getRenderer();
						
						if (r == null) {
							continue;
						}
						
						// Engines with the same native class id as this preview renderer are
						// skipped, so the preview is not reloaded with its own scene.
						if (r.mNativeClassId == mRenderer.mNativeClassId) {
							continue;
						}
						
						// 把新场景同步到其他正在运行的壁纸引擎
						view.queueEvent(new SyncWallpaperTask(this, r, path));
						
						n++;
					}
				}
				
				// n counts queued syncs; when it is zero no live wallpaper of this app is running,
				// so the live wallpaper service is set instead.
				if (n < 1) {
					DIYUtil.setLiveWallpaper(this, getPackageName(), StoreWallpaperService.class.getName());		
					
					Log.v("wall1", "1");
				}

				if (GlobalData._DEBUG) {
					Log.d("config",
							"E3dWallpaperSettingActivity::setAsWallpaper: finish to synchronize info to other "
									+ n + " JellyFishRenderers");
					
					Log.d("E3dWallpaperService",
							"E3dWallpaperSettingActivity::setAsWallpaper: finish to synchronize info to other "
									+ n + " JellyFishRenderers");		
				}
				
				// The success toast appears only once the "set" flag is already "true"; the first
				// successful call just stores the flag without a toast.
				String setting = getSharedPreferences("wallper",Context.MODE_PRIVATE).getString("set", "");
				if(setting.equals("true")){
					Toast.makeText(this, "壁纸设置成功", Toast.LENGTH_SHORT).show();
				}
				else{
					getSharedPreferences("wallper",Context.MODE_PRIVATE).edit().putString("set", "true").commit();
				}
			}
		}
	}
	 

   JellyFishRenderer createRenderer() {
		return new SceneRenderer(this, false);
	}
	
	private void onLayoutReady() {
		
	}
	
	private void releaseResources() {
		
	}
	
	/**
	 * Builds the preview scene from the static fields that initWallpaperFiles fills, sharing the
	 * activity's static surface view.
	 */
	class SceneRenderer extends JellyFishRenderer {
		public SceneRenderer(Context context, boolean secondary) {
			super(context, secondary, mSurfaceView);
		}
		
		@Override
		public void initSettingItem() {		
			
	        ConfigFile.SettingItem item = new ConfigFile.SettingItem();
	        
	        item.mArchiveType = wallpaperType;
	        
	        item.mArchiveName = wallpaperPath;
	        
	        item.mSceneFile = PreViewActivity.SCENE_FILE;
	        
			// mSettingItem holds the archive type, archive path and scene file the base renderer
			// uses for this scene.
			mSettingItem = item;
	        
        }


	   @Override
	   public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			super.onSurfaceCreated(gl, config);
			// The scene is created before loading, so loadScene fills the new scene from
			// AppUtil.scenePath into mRenderer.
			super.createScene();
			AppUtil.loadScene(AppUtil.scenePath, mRenderer);
		}

	}

	/*上传进度*/
    public static void updateUploadProgress(int progress){
    	
    	// Only values up to 99 are shown, and the bar only moves forward: after 40, a later 30 is
    	// ignored.
    	if(progress<=99){
    		// The shared bar exists only while ActivityLauncher shows its upload progress view;
    		// otherwise nothing happens.
    		if(ActivityLauncher.uploadProgressBar!=null){
    			if(ActivityLauncher.uploadProgressBar.getSecondaryProgress()<progress){
    				ActivityLauncher.uploadProgressBar.setSecondaryProgress(progress);  
    				ActivityLauncher.uploadProgressText.setText("玩命上传中"+progress+"%,请耐心等待");
    			}
    		}
    	}
    }

	void initProgressHandler()
	{
		//创建Handler
		mHandler_sharepro = new ShareProgressHandler(this);
	}
	
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.setWallpaper) {
			if(wallpaperInfo!=null)
			{
				EventReporter.reportEvent(this, "4", "2", wallpaperInfo.getProductId(), "", "");
			}else{
				EventReporter.reportEvent(this, "4", "2", "0", "", "");
			}
			// Both setWallpaper and setClock report event "4" with the upload's product id, or "0"
			// when the work has no upload info, before acting.
			setAsWallpaper(AppUtil.scenePath);
		} else if (v.getId() == R.id.setClock) {
			if(wallpaperInfo!=null)
			{
				EventReporter.reportEvent(this, "4", "1", wallpaperInfo.getProductId(), "", "");
			}else{
				EventReporter.reportEvent(this, "4", "1", "0", "", "");
			}
			AppUtil.setAsLockScreen(this, AppUtil.scenePath);

		} else if (v.getId() == R.id.back) {
			// 经过 diy下载 进来的 的要将初始化diydonwload的Activt finish掉
			if (fromDiyDownload) {
				// Closes every activity recorded by the DIY download flow and empties the list so
				// they are not closed twice.
				if (DIYDownloadActivity.activities.size() > 0) {
					for (Activity ac : DIYDownloadActivity.activities) {
						ac.finish();
					}
				}
				DIYDownloadActivity.activities.clear();
			}
			finish();

		} else if (v.getId() == R.id.save_index) {
			// Without an item, or when its path is already saved, MESSAGE_UPLOADED is shown. Otherwise
			// a logged-in user gets the upload dialog and others the login dialog.
			if (hasItem) {
				// Whether or not the user is logged in, a path already saved only shows the
				// uploaded message; the login state decides which dialog opens otherwise.
				if (loginToken != null && !loginToken.equals("")) {

					if (BitmapHelper.getInstance(this).isSaved(wallpaperItem.getPath())) {
						ActivityLauncher.showMessage(this, ActivityLauncher.MESSAGE_UPLOADED);
					} else {
						ActivityLauncher.showUploadDialog(this, -1, true);
					}
				} else {
					if (BitmapHelper.getInstance(this).isSaved(wallpaperItem.getPath())) {
						ActivityLauncher.showMessage(this, ActivityLauncher.MESSAGE_UPLOADED);
					} else {
						ActivityLauncher.showLoginDialog(this, shareController,
								AppConstants.SAVE_SHARE_TO_WEIXIN, -1);
					}
				}
			} else {
				ActivityLauncher.showMessage(this, ActivityLauncher.MESSAGE_UPLOADED);
			}
		} else if (v.getId() == R.id.saveAc_share_btn) {
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
		if (mSurfaceView != null)
		{
			// The native view is torn down and the static reference cleared, so the null checks in
			// other callbacks skip it from now on.
			mSurfaceView.e3dDestroy();
			mSurfaceView = null;
		}
	}
	
	@Override
	protected void onRequestSuccess(Request request, Bundle resultData) {
	}
	
	@Override
	protected void onRequestFailed(Request request, Bundle resultData, int resultCode) {
	}
	
	/**
	 * Path of the last item uploaded through saveLoginToken, used to avoid uploading the same item
	 * twice in a row.
	 */
	String lastItemId="";
	
	SaveInfo wallpaperItem=null;
	private boolean hasItem=false;
	private String loginToken="";
	
	/**
	 * 用于上传壁纸
	 * @param sourcePath
	 * @param productId
	 */
	final void uploadProduct(final String sourcePath, final String productId){
		// The folder is zipped to wallpaperPath under saveName; an exception is only printed and
		// the upload below still runs with that zip path.
		try {

			// 先压缩
			AppUtil.zipFolder(sourcePath , DIYUtil.wallpaperPath
					+ "/" + saveName + ".zip");

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String imag_path = "";
		//可以选择jpg,png
		if (new File(DIYUtil.wallpaperImgPath	+ "/" + saveName+ ".png").exists())
		    imag_path =    DIYUtil.wallpaperImgPath	+ "/" + saveName+ ".png";   
	    // The .jpg check comes second, so when both images exist the .jpg is sent; with neither,
	    // the image path stays empty.
	    if (new File(DIYUtil.wallpaperImgPath	+ "/" + saveName+ ".jpg").exists())
		    imag_path =    DIYUtil.wallpaperImgPath	+ "/" + saveName+ ".jpg";   
		
		
		
	    magic_product_request_info product = new magic_product_request_info();
	    product.id = productId;
	    product.type = 2;
	    product.name = productId;
	    product.description = "";	    
	    // The token is read again from preferences so a login saved by saveLoginToken is used even
	    // if the field changed.
	    loginToken = this.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("login_token", "");
		
		BgImageUtil.uploadProduct(this, 
				 imag_path,  
				 DIYUtil.wallpaperPath
					+ "/" + saveName + ".zip",
				 loginToken, 
				 product, 
				 BgImageUtil.REPLY_SAVE); 	
	}
	
	/**
	 * Stores the token returned by login, shows upload progress, then uploads the current item
	 * with an empty product id; it expects wallpaperItem to be set.
	 */
	void saveLoginToken(String token)
	{
		loginToken=token;
		
		this.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).edit()
			.putString("login_token", loginToken).commit();
		
		ActivityLauncher.showUploadProgress(this);
		// Comparing with lastItemId means a second login for the same item shows progress but
		// sends no new upload.
		if(!lastItemId.equals(wallpaperItem.getPath()))
		{
			uploadProduct(wallpaperItem.getPath(),"");
			lastItemId=wallpaperItem.getPath();
		}		 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back behaves like the back checkbox, closing the DIY download activities when needed,
		// and still passes the key to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			// 经过 diy下载 进来的 的要将初始化diydonwload的Activt finish掉
			if (fromDiyDownload) {
				if (DIYDownloadActivity.activities.size() > 0) {
					for (Activity ac : DIYDownloadActivity.activities) {
						ac.finish();
					}
				}
				DIYDownloadActivity.activities.clear();
			}
			finish(); 
		}
		return super.onKeyDown(keyCode, event); 
	}
	
	private boolean fromDiyDownload = false ;	
	private UploadInfo wallpaperInfo = null ;
	private boolean resumed = false;
	
		private Button setWallpaperButton;
		private Button setClockButton;
		private CheckBox backCheckBox;
		private CheckBox saveIndexCheckBox;
		
		/**
		 * Reports each share to the event log: types 0 to 4 map to codes 1 to 5, and other types
		 * report nothing.
		 */
		class ShareListener implements SocializeListeners.SnsPostListener {
			private int type = -1;
			
			public ShareListener(int i) {
				type = i;
			}

			@Override
			public void onStart() {
				// 上报分享统计
				switch (type) {
				case 0:
					EventReporter.reportShare(SaveActivity.this, 1);
					break;
				case 1:
					EventReporter.reportShare(SaveActivity.this, 2);
					break;
				case 2:
					EventReporter.reportShare(SaveActivity.this, 3);
					break;
				case 3:
					EventReporter.reportShare(SaveActivity.this, 4);
					break;
				case 4:
					EventReporter.reportShare(SaveActivity.this, 5);
					break;
		
				default:
					break;
				}
			}

			@Override
			public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
				switch (type) {
				default:
					// Only status 200 shows the success toast; any other status completes
					// silently.
					if(status==200){
						Toast.makeText(SaveActivity.this, "分享成功.", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		}

		/**
		 * Messages to uiHandler: what 7 comes from LockInitSetActivity once the first-time lock
		 * guide is done, and sets the work as the lock screen again.
		 */
		static class UiHandler extends Handler {
			final SaveActivity activity;

			UiHandler(SaveActivity activity) {
				this.activity = activity;
			}

			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.what == 7) {
					// Runs setAsLockScreen again with the same scene path as the setClock button,
					// on the main thread.
					AppUtil.setAsLockScreen(activity, AppUtil.scenePath);
				}
			}
		}
}
