/*
 * Shows the signed-in user's own zone: a list of their works under a header that holds a zone
 * background and an avatar. onCreate builds the views and decodes the header images. It also
 * stages any pending share and, when online, clears the cached zone rows. The list itself comes
 * from a CursorLoader on the self-zone content URI, which bindCursor turns into MagicItem entries.
 * Pages are requested in onResume while the list is empty and again whenever the last row becomes
 * visible. onActivityResult turns picker or camera results into a crop, then applies the cropped
 * background and hands further work to ZoneBgTask on the app's thread pool.
 */
package com.xw.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bririlor.sdk.magicstore.service.thrift.product_digest_info;
import com.prirara.provider.StoreContent;
import com.prirara.provider.StoreContent.SelfZoneItem.Columns;
import com.prirara.ui.common.BaseGridItem;
import com.prirara.ui.common.ImageLoader;
import com.prirara.ui.common.MagicItem;
import com.prirara.ui.common.MagicItemAdapter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.xw.Application.MyApp;
import com.xw.bean.UploadInfo;
import com.xw.helper.BitmapHelper;
import com.xw.dataorid.RequestBuilder;
import com.xw.image.view.BorderImageView;
import com.xw.calteza.R;
import com.calteza.util.ActivityLauncher;
import com.calteza.util.ActivityStack;
import com.calteza.util.AppUtil;
import com.calteza.util.BgImageUtil;
import com.calteza.util.DIYUtil;
import com.calteza.util.ShareUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as the loader callback for the self-zone cursor and as the one click listener for the
 * header, back, info and start-DIY views, choosing the action by view id.
 */
public class SelfZoneActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,View.OnClickListener {
	private PullToRefreshListView pullListView;
	ListView listView;
	private MagicItemAdapter adapter;
	private ArrayList<BaseGridItem> items;
	private RelativeLayout extraLayout;
	private RelativeLayout zoneBgLayout;
	private RelativeLayout shareLayout;
	private ImageButton actionButton;
	private ImageView hintView;
	/**
	 * Both animations are built in initAnimations with a 500 ms duration: slideOut moves the view
	 * down by three times its own height, while slideIn starts one height below and ends in place.
	 */
	private TranslateAnimation slideInAnim , slideOutAnim ;
	private IWXAPI wxApi;
	private String cropPath; //裁剪后图片存放的路经：
	private LinearLayout shareBar;
	private CheckBox backBox;
	private ImageView zoneBgView;
	private ImageView myInfoView;
	
	/**
	 * Request codes matched in onActivityResult; results for pick, gallery and camera each launch
	 * a crop whose result comes back as REQUEST_CROP.
	 */
	public static final int REQUEST_CAMERA = 2000;
	public static final int REQUEST_GALLERY = 2001;
	public static final int REQUEST_CROP = 2002;
	public static final int REQUEST_PICK_BG = 2007;
	public static final int REQUEST_SELF_INFO = 2008;
	
	/**
	 * Joined after the login token to form per-user file names in the temp folders; for example,
	 * token abc gives abcbg.jpg for the background and abchead for the avatar.
	 */
	public static final String BG_FILE_NAME = "bg.jpg";
	public static final String HEAD_FILE_NAME = "head";
	
	/**
	 * Passed as the width argument of every crop launch in onActivityResult.
	 */
	public static float screenWidth;
	public static Dialog progressDialog= null;   //更换背景等待的对话框
	/**
	 * Static, so after the first loadImages in the process sets these sizes, later instances keep
	 * reusing them instead of measuring their own decode.
	 */
	public static  float bitmapWidth=0;	   //背景原始的宽度
	public static  float bitmapHeight=0;	   //背景原始的高度
	
	private BorderImageView headView;
	private TextView nameView;
	private TextView hintText;
	private TextView countView;
	TextView startDiyView;
	/**
	 * Shared by every share path: shareToSina and ShareClickListener stage content on it before
	 * postShare, and onActivityResult forwards SSO results to its handler.
	 */
	final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private UploadInfo upload=null;
	UploadInfo selectedUpload = null ; 
	String pendingText = "" , pendingTitle = ""  ;
	String loginToken;
	
	View headerView = null;
	/**
	 * Next page to request: it starts at 1, grows after each successful list fetch and goes back
	 * to 1 after a return from the info screen.
	 */
	int page = 1;
	
	private Uri headUri = null ;
	Bitmap bgBitmap=null; 
	private Bitmap headBitmap=null;
	private Bitmap defaultBgBitmap=null;
	private Bitmap defaultHeadBitmap=null;
	private Bitmap zoneBitmap=null;
	/**
	 * Set in onCreate; loadHandler only refreshes the adapter, while refreshHandler empties items
	 * first. Being static, both point at the most recently created instance.
	 */
	public static Handler loadHandler,refreshHandler;
	
	
	/**
	 * setContentView must come before initViews, because its findViewById calls read the inflated
	 * layout; initViews in turn needs the header before loadImages fills it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_selfzone);
		initViews();
		initAnimations();
		initLoadHandler();
		initRefreshHandler();
		ActivityStack.activities.add(this);
	}
	

	/**
	 * Inflates the list header and routes taps on its avatar and background image to onClick.
	 * zoneBgLayout is looked up in the activity layout, not in headerView.
	 */
	void initHeaderView(boolean refresh){
		
		headerView = getLayoutInflater().inflate(R.layout.layout_zone_headview, null);
		
		headView = (BorderImageView)headerView.findViewById(R.id.iv_top_head);
		headView.setBorderColor(getResources().getColor(R.color.white));
		headView.setBorderWidth(3);
		headView.setOnClickListener(this);
		
		zoneBgLayout  =(RelativeLayout) findViewById(R.id.top_rl_zonebg);
		zoneBgView = (ImageView)headerView.findViewById(R.id.iv_zone_bg);
		shareLayout = (RelativeLayout)headerView.findViewById(R.id.rl_share1);
		
		zoneBgView.setOnClickListener(this);
	
	   
	}
	
	/**
	 * 加载背景图片和头像
	 */
	@SuppressWarnings("deprecation")
	void loadImages(){
		//预加载背景图片
		BitmapHelper.init(this);
		bgBitmap=BitmapHelper.decode(DIYUtil.defaultZoneBgPath,15);
    	               					
    	// Sizes are recorded only while still 0, so only the first decode sets them.
    	if(bitmapWidth==0){
    		bitmapWidth=bgBitmap.getWidth();
    	}
    	if(bitmapHeight==0){
    		bitmapHeight=bgBitmap.getHeight();
    	}
  
    	//调整背景图片的大小
		zoneBitmap=AppUtil.fitBitmap(this,bgBitmap, AppUtil.CROP_MODE,DIYUtil.defaultZoneBgPath, bitmapWidth, bitmapHeight);
		
		 	
    	// The header grows to the fitted bitmap's height so the background fills it; when fitting
    	// returns null the layout height is left unchanged.
    	if(zoneBitmap!=null){
    	RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)zoneBgLayout.getLayoutParams();
		layoutParams.height=zoneBitmap.getHeight();
		zoneBgLayout.setLayoutParams(layoutParams);
    	}
	  
		zoneBgLayout.setOnClickListener(this);
		
		SharedPreferences sharePreferencesMagic=getSharedPreferences("magic_common_sp", Activity.MODE_PRIVATE);
		// An empty token is used if none was stored, and it then prefixes every per-user file name
		// and preference key below.
		loginToken=sharePreferencesMagic.getString("login_token", "");
		
		File bgFile=new File(DIYUtil.tempZoneBgPath+"/"+loginToken+BG_FILE_NAME);
	
		//默认的背景图片
		defaultBgBitmap=AppUtil.decodeResource(this,R.drawable.defulebg_zone,2);
						
		//判断网络是否连接，没连接时读取缓存的背景图片地址
		if(AppUtil.isNetworkAvailable(this)){
			// Online, the background is loaded for the token with the bundled default as fallback;
			// offline, the URL cached under "bgurl" plus the token is shown, falling back to the
			// same default.
			BgImageUtil.loadUserImage(this,loginToken,1, zoneBgView,defaultBgBitmap);			
		}else{
			//显示缓存背景
			SharedPreferences sharePrefsMagic=getSharedPreferences("magic_common_sp", Activity.MODE_PRIVATE);
			String bgUrl=sharePrefsMagic.getString("bgurl"+loginToken, "");
			ImageLoader.getInstance().displayImage(bgUrl,zoneBgView,defaultBgBitmap, null);
		}
		File file=new File(DIYUtil.tempHeadPath+"/"+loginToken+HEAD_FILE_NAME);
		//不做压缩读取出头像图片
		headBitmap=AppUtil.decodeFile(this, DIYUtil.tempHeadPath+"/"+loginToken+HEAD_FILE_NAME,1);
		// A local head file saved for this token takes priority over any remote avatar, and its
		// Uri is kept in headUri.
		if(file.exists()) {
			headUri= Uri.fromFile(new File(DIYUtil.tempHeadPath+"/"+loginToken+HEAD_FILE_NAME));
			if(headBitmap!=null){
			headView.setImageBitmap(headBitmap);
			}
		}else{//如果临时文件不存在，从网络或缓存地址加载头像
			
			// Online, the launcher icon is decoded as the fallback avatar; offline, the URL cached
			// under "headurl" plus the token is displayed instead.
			if(AppUtil.isNetworkAvailable(SelfZoneActivity.this)){
				defaultHeadBitmap=AppUtil.decodeResource(SelfZoneActivity.this, R.drawable.ic_launcher, 2);
				BgImageUtil.loadUserImage(SelfZoneActivity.this,loginToken,2 ,headView,defaultHeadBitmap);
			}else{
				SharedPreferences sharePrefsMagic=getSharedPreferences("magic_common_sp", Activity.MODE_PRIVATE);
				String headUrl=sharePrefsMagic.getString("headurl"+loginToken, "");
				ImageLoader.getInstance().displayImage(headUrl,headView, headBitmap, null);
			}
		}
		
		
	}


	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		if(headBitmap!=null&&!headBitmap.isRecycled()){
			headBitmap.recycle();
			headBitmap=null;
		}
		
		if(zoneBitmap!=null&&!zoneBitmap.isRecycled()){
			zoneBitmap.recycle();
			zoneBitmap=null;
		}
		
		if(bgBitmap!=null&&!bgBitmap.isRecycled()){
			bgBitmap.recycle();
			bgBitmap=null;
		}
		
		if(defaultBgBitmap!=null&&!defaultBgBitmap.isRecycled()){
			defaultBgBitmap.recycle();
			defaultBgBitmap=null;
		}
		
		if(defaultHeadBitmap!=null&&!defaultHeadBitmap.isRecycled()){
			defaultHeadBitmap.recycle();
			defaultHeadBitmap=null;
		}
		
	}


	/**
	 * Copies the bundled default background into the temp folder, then builds the list. The header
	 * is added before setAdapter, as older ListView versions require.
	 */
	void initViews(){
		//将默认背景图放到临时文件夹:
		DIYUtil.getInstance(SelfZoneActivity.this).saveAssetImage("defulebg_zone.jpg", "temp", "jpg");
		
		backBox = (CheckBox)findViewById(R.id.back);
		backBox.setOnClickListener(this);
		
		myInfoView = (ImageView)findViewById(R.id.iv_myinfo);
		myInfoView.setOnClickListener(this);
		
		startDiyView = (TextView)findViewById(R.id.tv_start_diy);
		startDiyView.setOnClickListener(this);
		
		pullListView = (PullToRefreshListView)findViewById(R.id.wallpaper_list);
		listView = pullListView.getRefreshableView();
		initHeaderView(false);
		
		listView.addHeaderView(headerView);
		loadImages();
		ShareUtil.configPlatforms(this, shareService);
		
		items = new ArrayList<BaseGridItem>();
		adapter = new MagicItemAdapter(items,listView);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Pull gestures are turned off, so paging comes only from the last-item listener.
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullListView.setOnLastItemVisibleListener(this.createLastItemListener());
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Online, cached zone rows are deleted so the list is rebuilt from fresh fetches; offline
		// they are kept and the loader shows them.
		if(AppUtil.isNetworkAvailable(this)){
			clearSelfZoneCache();
		}
		// Extras override the token read in loadImages. A non-empty short_url stages a share of
		// upload and posts it at once, so upload must be present whenever short_url is.
		if(this.getIntent().getExtras()!=null){
			Bundle data = this.getIntent().getExtras();
			loginToken = data.getString("login_token");
			cropPath = data.getString("crop_path");
			upload = (UploadInfo)data.getSerializable("upload");
			String shortUrl = data.getString("short_url");
			if(shortUrl!=null && !shortUrl.equals("")){
				shareToSina("魔幻手指DIY分享-"+upload.getName(),shortUrl, upload.getImageUrl(), "魔幻手指是一款DIY出漂亮的动态壁纸和锁屏的应用，赶快来下载吧");
				shareService.postShare(this, SHARE_MEDIA.SINA, null);
			}
		}
	}
	/**
	 * Only stages content on shareService; the caller posts it. The body text is followed by a
	 * space and the URL.
	 */
	void shareToSina(String title,String url,String imagePath,String text){
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(title);
		sinaContent.setShareContent(text+" "+url);   
		sinaContent.setAppWebSite(url);
		sinaContent.setShareImage(new UMImage(this, imagePath));
		shareService.setShareMedia(sinaContent);  
	}
	
	
	void clearSelfZoneCache(){
		// A null selection deletes every row of the self-zone URI.
		this.getContentResolver().delete(StoreContent.SelfZoneItem.CONTENT_URI, null, null);
	}
	
	
	void initAnimations(){
		this.slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 3);
		this.slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		this.slideInAnim.setDuration(500);
		this.slideOutAnim.setDuration(500);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if(adapter!=null){
			if(items.size()==0){
				launchRequest(RequestBuilder.fetchSelfZone(loginToken,page+""));
			}
		}
	}


	void initLoadHandler(){
		loadHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				adapter.notifyDataSetChanged();
			}
		};
	}
	
	/**
	 * Every time the last row shows, the current page is requested; page advances only in
	 * onRequestSuccess, so repeated triggers before a reply ask for the same page.
	 */
	private PullToRefreshBase.OnLastItemVisibleListener createLastItemListener(){
		return new PullToRefreshBase.OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				launchRequest(RequestBuilder.fetchSelfZone(loginToken,page+""));
			}
		};
	}

	@Override
	protected void onRequestSuccess(Request request, Bundle resultData) {
		if(resultData!=null){
			String noneSelfwallpaperFlag = resultData.getString("none_wallpaper");
			if(noneSelfwallpaperFlag!=null && noneSelfwallpaperFlag.equals("none")){
				startDiyView.setVisibility(View.VISIBLE);
			}
			switch(request.getRequestType()){
			case RequestBuilder.TYPE_SELF_ZONE_LIST:
				pullListView.onRefreshComplete();
				page++;
				break;
			}
		}
	}

	@Override
	protected void onRequestFailed(Request request, Bundle resultData,
			int errorCode) {
		
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(this, StoreContent.SelfZoneItem.CONTENT_URI,StoreContent.SelfZoneItem.projection,null,null,StoreContent.SelfZoneItem.Columns.ORDER_TAG.getName());
	}
	
	@Override
	protected void initLoader() {
		super.initLoader();
		getSupportLoaderManager().initLoader(0, null, this);
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		bindCursor(loader, cursor);
	}
	/**
	 * Rebuilds items from scratch on each cursor: it clears them, then wraps each row's id, URLs,
	 * name and nickname in a product_digest_info inside a MagicItem. The adapter is notified even
	 * when nothing was added, so a cleared cache also empties the view.
	 */
	public void bindCursor(Loader<Cursor> loader, Cursor cursor){
		this.items.clear();
		String name = this.getSharedPreferences(loginToken, Activity.MODE_PRIVATE).getString("screen_name", "");
		if(cursor!=null && cursor.getCount()>0){
			while(cursor.moveToNext()){
				product_digest_info info = new product_digest_info();
				info.id=cursor.getInt(Columns.ID.getIndex());
				info.url_dir_prefix=cursor.getString(Columns.PRODUCT_URL_DIR_PREFIX.getIndex());
				info.image_url=cursor.getString(Columns.PRODUCT_IMAGE_URL.getIndex());
				info.list_image_url=cursor.getString(Columns.PRODUCT_LIST_IMAGE_URL.getIndex());
				info.name=cursor.getString(Columns.PRODUCT_NAME.getIndex());
				info.user_avatar_url=cursor.getString(Columns.USER_AVATAR_URL.getIndex());
				info.user_nickname=cursor.getString(Columns.USER_REGISTER_NICKNAME.getIndex());
				info.res_package_url=cursor.getString(Columns.PRODUCT_RES_PACKAGE_URL.getIndex());
				items.add(new MagicItem(this, info));
			}
		}
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		
	}


	void initRefreshHandler(){
		refreshHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				items.clear();
				adapter.notifyDataSetChanged();
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		
		//创建头像缓存目录
		File headDir=new File(DIYUtil.tempHeadPath);
		if(!headDir.exists()){
			headDir.mkdirs();
		}
		
		// The picked item's resolved path becomes a file Uri, which is then cropped into the
		// per-user background file under tempZoneBgPath.
		if(resultCode == RESULT_OK && requestCode == REQUEST_PICK_BG){
			String fileStr=AppUtil.getPathFromUri(SelfZoneActivity.this,data.getData());
			Uri fileUri = Uri.fromFile(new File(fileStr));
			File file=new File(DIYUtil.tempZoneBgPath);
				if(!file.exists()){
					file.mkdirs();
				}
				ActivityLauncher.startCrop(SelfZoneActivity.this, fileUri,0,0, screenWidth, true ,false, 8000, REQUEST_CROP ,DIYUtil.tempZoneBgPath,loginToken+BG_FILE_NAME);
			
		}else if(resultCode == RESULT_OK && requestCode == REQUEST_GALLERY){
			// The gallery Uri is passed to the crop as it is.
			Uri fileUri = data.getData();
			File file=new File(DIYUtil.tempZoneBgPath);
				if(!file.exists()){
					file.mkdirs();
				}
				ActivityLauncher.startCrop(SelfZoneActivity.this,fileUri, 0,0,screenWidth, true,false, 8000, REQUEST_CROP,DIYUtil.tempZoneBgPath,loginToken+BG_FILE_NAME);
		
		}else if(resultCode == RESULT_OK && requestCode == REQUEST_CAMERA){//拍照返回
			
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
			// The camera output is the same per-user background file, so the crop reads and writes
			// one path.
			Uri fileUri= Uri.fromFile(new File(DIYUtil.tempZoneBgPath+"/"+loginToken+BG_FILE_NAME));
			ActivityLauncher.startCrop(SelfZoneActivity.this,fileUri, 0,0,screenWidth, true,false, 8000, REQUEST_CROP,DIYUtil.tempZoneBgPath,loginToken+BG_FILE_NAME);
			
		}else if(requestCode==REQUEST_CROP&&resultCode==RESULT_OK){//裁剪返回
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
			

			// The cropped file is fitted with the same stored width and height used in loadImages;
			// if fitting fails the old background stays, yet ZoneBgTask still runs.
			Bitmap croppedBitmap=AppUtil.fitBitmap(this, bgBitmap,AppUtil.CROP_MODE,DIYUtil.tempZoneBgPath+"/"+loginToken+BG_FILE_NAME, bitmapWidth, bitmapHeight);
			
		 	if(croppedBitmap!=null){
				zoneBgView.setImageBitmap(croppedBitmap);
			}
			
			// 在线程池中处理裁剪后的背景
			MyApp.getInstance().coreThreadPool.execute(new ZoneBgTask(this));
		
		}
		
		else if(requestCode == REQUEST_SELF_INFO && resultCode == SelfInfoActivity.RESULT_TO_SELF_ZONE){//修改资料返回结果，更新头像
			
			// Returning with RESULT_TO_SELF_ZONE re-reads the head file if present. When online,
			// the cache is also cleared and page reset to 1, so the list is fetched again from the
			// start.
			File file=new File(DIYUtil.tempHeadPath+"/"+loginToken+HEAD_FILE_NAME);
			if(file.exists()){
				Bitmap headBitmap= BitmapFactory.decodeFile(DIYUtil.tempHeadPath+"/"+loginToken+HEAD_FILE_NAME);
				if(headBitmap!=null){
					headView.setImageBitmap(headBitmap);
				}
			}
			
			//重新加载数据
			if(AppUtil.isNetworkAvailable(SelfZoneActivity.this)){
					clearSelfZoneCache();//清空缓存
					page = 1 ;
					launchRequest(RequestBuilder.fetchSelfZone(loginToken,page+""));
			}
		
		
		}else if(requestCode == REQUEST_SELF_INFO && resultCode == SelfInfoActivity.RESULT_EXIT_LOGIN){
			
			// Leaving the account on the info screen also closes this screen.
			finish();

		}
	}
	
	/**
	 * The start-DIY action clears BgChoiceActivity's static selection before opening it and then
	 * closes this screen. Taps on top_rl_zonebg or tv_cancle do nothing, and tapping the
	 * background image opens a pick dialog that targets the per-user background file.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.back){
			this.finish();
			
		}else if(v.getId() == R.id.iv_myinfo){
			Intent intentTofiledit = new Intent(this, SelfInfoActivity.class);
			startActivityForResult(intentTofiledit, REQUEST_SELF_INFO);
			
		}else if(v.getId() == R.id.tv_start_diy){
			Intent goToDIY = new Intent(this, BgChoiceActivity.class);
			BgChoiceActivity.selectedBgs.clear();
			this.startActivity(goToDIY);
			this.finish();
		}else if((v.getId()==R.id.top_rl_zonebg)||(v.getId() == R.id.tv_cancle)){//点击头部区域或者取消按钮
			
			
		}else if(v.getId()==R.id.tv_weixin1){
			Toast.makeText(SelfZoneActivity.this, "点击分享", Toast.LENGTH_SHORT).show();
			
			
		}else if(v.getId()==R.id.iv_zone_bg){
			
			ActivityLauncher.showPickDialog(SelfZoneActivity.this, 8001,DIYUtil.tempZoneBgPath+"/"+loginToken+BG_FILE_NAME);
			
		}
	}

	/**
	 * Builds a share-page link from the upload's remote id, image URL, resource URL and name, then
	 * stages and posts content for the tapped target: chat, friend circle or QZone.
	 */
	private class ShareClickListener implements View.OnClickListener {
		private UploadInfo upload;
		public ShareClickListener(UploadInfo u){
		   upload = u;
		}
		@Override
		public void onClick(View view) {
			String url = "http://app.example/share/index.html?remoteid=" +upload.getRemoteId() +"&remote_image_url="
					+ upload.getImageUrl()+"&remote_resource_url="+upload.getResourceUrl() +"&name="+upload.getName();
			
	
				if (view.getId()==R.id.tv_weixin1) {
					ShareUtil.setWeixinContent( "魔幻手指DIY分享-"+upload.getName(), url, "魔幻手指是一款DIY出漂亮的动态壁纸和锁屏的应用，赶快来下载吧", upload.getImageUrl(), SelfZoneActivity.this, shareService);
					shareService.postShare(SelfZoneActivity.this, SHARE_MEDIA.WEIXIN, null);
				} else if(view.getId()==R.id.tv_friends) {
					ShareUtil.setWeixinCircleContent( url, upload.getImageUrl(), "魔幻手指是一款DIY出漂亮的动态壁纸和锁屏的应用，赶快来下载吧", SelfZoneActivity.this, shareService);
					shareService.postShare(SelfZoneActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, null);
				} else if(view.getId()==R.id.tv_zone){
					ShareUtil.setQZoneContent("魔幻手指DIY分享-"+upload.getName(), url, upload.getImageUrl(), "魔幻手指是一款DIY出漂亮的动态壁纸和锁屏的应用，赶快来下载吧", SelfZoneActivity.this, shareService);
					shareService.postShare(SelfZoneActivity.this, SHARE_MEDIA.QZONE, null);
				}
		}

		}
	
 

}
