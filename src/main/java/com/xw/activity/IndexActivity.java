/*
 * Runs the app's main screen: a two-tab pager (local works at position 0, uploaded works at
 * position 1), a side drawer menu, and a header avatar button that leads to login or the profile
 * screen. onCreate makes the window fullscreen, builds the views and fragments, installs the
 * static local and remote handlers, and loads the header background. When the network is
 * available, it also queues background sync tasks. onResume reloads the login token from the
 * "magic_common_sp" preferences and consumes static flags set by other screens, either messaging a
 * fragment's static handler at once or holding the work in pending fields. Login results are
 * written back to the same preferences and announced to RemoteFragment with MSG_LOGIN.
 */
package com.xw.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.foxykeep.datadroid.requestmanager.Request;
import com.prirara.ui.common.ImageLoader;
import com.prirara.provider.StoreContent;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;
import com.xw.Application.MyApp;
import com.xw.bean.NetTxItem;
import com.xw.dataorid.AppSettings;
import com.xw.dataorid.RequestBuilder;
import com.xw.download.ResourceDownloadTask;
import com.xw.fragment.LocalFragment;
import com.xw.fragment.RemoteFragment;
import com.xw.helper.BitmapHelper;
import com.xw.image.view.CircleImageView;
import com.xw.calteza.R;
import com.calteza.util.ActivityLauncher;
import com.calteza.util.ActivityStack;
import com.calteza.util.AppUtil;
import com.calteza.util.BgImageUtil;
import com.calteza.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request codes compared in onActivityResult; REQUEST_LOGIN_ALT is handled like REQUEST_LOGIN,
	 * except that the token is saved to preferences before MSG_LOGIN is sent.
	 */
	public static final int REQUEST_LOGIN_ALT = 500;
	public static final int REQUEST_SELF_INFO = 501;

	public static final String SLIDE_URL = "http://media.example/calteza/slide/index.html";
	public static final String ICON_URL = "http://media.example/calteza/img/icon_256.png";
	public static final String SHARE_TEXT = "我在用魔幻手指，一起来做指尖魔法师吧，下载地址 ";  
	public static final int REQUEST_LOGIN = 200;
	private IWXAPI wxApi; // 微信

	/**
	 * Static, so each onCreate replaces the handlers held from any earlier instance; they stay
	 * null until the first onCreate runs.
	 */
	public static Handler localHandler = null;
	public static Handler remoteHandler = null;
	private String pendingSource;

	/**
	 * Pager positions follow the order in which initViews fills the fragments list: 0 is the local
	 * fragment and 1 is the remote one, matching the item numbers checked in onResume and onClick.
	 */
	public static final String[] TAB_TITLES = new String[] {"本地","已上传"};

	ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private FragmentPagerAdapter pagerAdapter;
	private LinearLayout localLayout;
	private LinearLayout remoteLayout;
	TextView localText;
	TextView remoteText;
	
	View localIndicator;
	View remoteIndicator;

	private CircleImageView headImage;
	private LinearLayout localClickArea;
	private LinearLayout remoteClickArea;

	private ImageButton middleButton;
	private RelativeLayout mykuButton;
	private RelativeLayout leftButton;
	private DrawerLayout drawerLayout;
	private View menuView;
	private RelativeLayout contentLayout;
	private TextView updateText;
	private TextView settingsText;
	private TextView pfText;
	private TextView shareText;
	private TextView feedbackText;
	private TextView aboutText;
	private ImageView bgImage;
	private ImageView leftTopBgImage;
	String pendingTitle = "";
	int pendingIndex = -1;
	String pendingName = "";

	/**
	 * Its platforms are configured in initViews; onActivityResult looks up its SSO handler by
	 * request code.
	 */
	final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * An empty string means logged out; it is re-read from preferences on each resume and on an
	 * avatar click, and replaced by login results.
	 */
	String loginToken = "";
	/**
	 * Decoded once in onCreate, used as placeholders while remote images load, and recycled in
	 * onDestroy.
	 */
	private Bitmap indexBgBitmap = null;
	private ProgressBar progressBar = null;
	List<Fragment> fragments = new ArrayList<Fragment>();
	private Bitmap myKuBitmap = null;

	LocalFragment localFragment = null;
	RemoteFragment remoteFragment = null;
	/**
	 * Keeps the first onResume, which directly follows onCreate, from refreshing the freshly
	 * created local fragment.
	 */
	private boolean firstResume = true;
	/**
	 * Set in onResume when a consumed flag's tab is not showing; pendingClear is read when Back is
	 * pressed.
	 */
	boolean pendingRemoteRefresh = false;
	boolean pendingClear = false;
	boolean pendingDiyRefresh = false;

	/**
	 * Attached to the tab strip in initViews rather than to the pager directly.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new IndexPageChangeListener(this);
	
	boolean pendingFlag = false;;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_index);
		UmengUpdateAgent.update(this);
		initViews();
		initLocalHandler();
		initRemoteHandler();
		// The stored URL defaults to empty; indexBgBitmap is passed as the fallback image for
		// displayImage.
		String indexBgUrl = this.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("index_bg_url", "");
		indexBgBitmap = AppUtil.decodeResource(this, R.drawable.index_bg, 2);
		myKuBitmap = AppUtil.decodeResource(this, R.drawable.myku, 1);
		ImageLoader.getInstance().displayImage(indexBgUrl, leftTopBgImage, indexBgBitmap, null);
		// BgImageUtil.loadBackground is tried only when the device is online; offline, the stored
		// URL and placeholder set above remain in place.
		if(AppUtil.isNetworkAvailable(this)){
			BgImageUtil.loadBackground(this, leftTopBgImage, indexBgBitmap);
		}
		// Runs after initViews so the coach view it looks up already exists.
		startBackgroundTasks();
	}

	/**
	 * Returns the row count of SelfZoneItem.CONTENT_URI, ordered by ORDER_TAG.
	 */
	int getSelfZoneCount(){
		Cursor cursor = this.getContentResolver().query(StoreContent.SelfZoneItem.CONTENT_URI, StoreContent.SelfZoneItem.projection
				, null, null, StoreContent.SelfZoneItem.Columns.ORDER_TAG.getName());
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so that a login or logout made on another screen is reflected in
		// the avatar.
		loginToken = this.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("login_token", "");
		if(loginToken == null || loginToken.equals("")){
			headImage.setImageDrawable(this.getResources().getDrawable(R.drawable.myku));
		}else{
			// With a token, the user's picture is loaded into the avatar, and myKuBitmap is passed
			// in as the fallback.
			BgImageUtil.loadUserImage(this, loginToken, 2, headImage, myKuBitmap);
			if(BitmapHelper.getInstance(this).getCount() <= 0 && 
					getSelfZoneCount() > 0){
				
			}
		}

		// Only on returns to the screen: if the local tab is showing, its fragment refreshes.
		if(!firstResume){
			switch (viewPager.getCurrentItem()) {
			case 0:
				if(localFragment != null){
					localFragment.refresh();
				}
				break;
			case 1:
				break;
			case 2:
				break;
			default:
				break;
			}
		}
		firstResume = false;

		// While SaveActivity.workSaved is set, the pager is forced back to the local tab. The
		// middle button clears the flag before starting a new background choice.
		if (SaveActivity.workSaved && viewPager.getCurrentItem() == 1) {
			viewPager.setCurrentItem(0);
		}

		// MSG_RELOAD goes to the local tab only when BitmapHelper holds at least one entry and that
		// tab is showing.
		if(BitmapHelper.getInstance(this).getCount() > 0 && viewPager.getCurrentItem() == 0 && LocalFragment.handler != null){
			Message msg = LocalFragment.handler.obtainMessage();
			msg.what = LocalFragment.MSG_RELOAD;
			LocalFragment.handler.sendMessage(msg);
		}
		
		
		// The tokenSaved flag is consumed once. If the uploaded tab is showing, MSG_RELOAD goes out
		// at once. Otherwise the refresh is held in pendingRemoteRefresh. Clearing the flag stops a
		// later resume from repeating it.
		if(viewPager.getCurrentItem() == 1){
			if(ShareAndUploadActivity.tokenSaved){
				Message msg = RemoteFragment.handler.obtainMessage();
				msg.what = RemoteFragment.MSG_RELOAD;
				RemoteFragment.handler.sendMessage(msg);
				ShareAndUploadActivity.tokenSaved = false;
			}
		}else{
			if(ShareAndUploadActivity.tokenSaved){
				pendingRemoteRefresh = true;
				ShareAndUploadActivity.tokenSaved = false;
			}
				
		}
		
		// SaveActivity.finishing is also consumed once; if the uploaded tab is showing, it reloads
		// now, otherwise pendingClear is set so the next Back press clears and refetches the
		// self-zone rows.
		if(viewPager.getCurrentItem() == 1){
			if(SaveActivity.finishing){
				Message msg = RemoteFragment.handler.obtainMessage();
				msg.what = RemoteFragment.MSG_RELOAD;
				RemoteFragment.handler.sendMessage(msg);
				SaveActivity.finishing = false;
			}
		}else{
			if(SaveActivity.finishing){
				pendingClear = true;
				SaveActivity.finishing = false;
			}
				
		}
		
		// pendingDiyRefresh is raised only once LocalFragment's handler exists;
		// DIYDownloadActivity.finished itself is not reset here.
		if(DIYDownloadActivity.finished){
			if(LocalFragment.handler != null){
				pendingDiyRefresh = true;
			}
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On Back with pendingClear set, every SelfZoneItem.CONTENT_URI row is deleted and a request is
		// launched with the token and "1". Only then does the screen finish. The key event is
		// still passed to super afterward.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(pendingClear){
				this.getContentResolver().delete(StoreContent.SelfZoneItem.CONTENT_URI, null, null);
				this.launchRequest(RequestBuilder.fetchSelfZone(loginToken, "1"));
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Caches the screen size in AppUtil statics and picks thumbnail sizes from it; for example, a
	 * 1080x1920 screen gives 200x350 and a 720x1280 screen gives 160x220, because each limit is
	 * inclusive.
	 */
	void initViews(){
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppUtil.screenWidth = metrics.widthPixels;
		AppUtil.screenHeight= metrics.heightPixels;
		if(AppUtil.screenWidth <= 720){
			ActivityStack.thumbWidth = 160;
		}else{
			ActivityStack.thumbWidth = 200;
		}
		if(AppUtil.screenHeight <= 1280){
			ActivityStack.thumbHeight = 220;
		}else{
			ActivityStack.thumbHeight = 350;
		}
		AppSettings.init(this);
		this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		this.menuView = findViewById(R.id.menu);
		middleButton = (ImageButton) this.findViewById(R.id.ib_middle);
		leftButton   = (RelativeLayout) this.findViewById(R.id.ib_left);
		mykuButton   = (RelativeLayout) this.findViewById(R.id.ib_myku);
		leftButton.setOnClickListener(this);
		middleButton.setOnClickListener(this);
		mykuButton.setOnClickListener(this);
		contentLayout = (RelativeLayout) this.findViewById(R.id.content);
		headImage = (CircleImageView) findViewById(R.id.civ_head);
		// The avatar view is sized to the decoded myku bitmap's pixel width and height.
		Bitmap headBitmap =  BitmapFactory.decodeResource(this.getResources(), R.drawable.myku);
		RelativeLayout.LayoutParams headParams= (RelativeLayout.LayoutParams) headImage.getLayoutParams();
		headParams.width = headBitmap.getWidth();
		headParams.height= headBitmap.getHeight();
		headImage.setLayoutParams(headParams);
		
		this.updateText = (TextView) findViewById(R.id.tv_update);
		this.settingsText = (TextView) findViewById(R.id.tv_set);
		pfText = (TextView) findViewById(R.id.tv_pf);
		shareText = (TextView) findViewById(R.id.tv_share);
		feedbackText = (TextView) findViewById(R.id.tv_feedback);
		aboutText = (TextView) findViewById(R.id.tv_about);
		this.updateText.setOnClickListener(this);
		this.settingsText.setOnClickListener(this);
		pfText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		aboutText.setOnClickListener(this);
		bgImage = (ImageView) findViewById(R.id.iv_bg);
		leftTopBgImage = (ImageView) findViewById(R.id.iv_left_top_bg);
		
		progressBar = (ProgressBar) findViewById(R.id.pb);

		ShareUtil.configPlatforms(this, shareService);
		// Drawer width in dp: screens of at least 300 dp get the screen width minus 50 (for
		// example, 360 dp gives 310 dp); narrower screens get a fixed 200 dp.
		int dpWidth = AppUtil.pxToDp(this, AppUtil.screenWidth);
		DrawerLayout.LayoutParams menuParams = (DrawerLayout.LayoutParams) menuView.getLayoutParams();
		if(menuParams != null){
			if(dpWidth >= 300){
				dpWidth -= 50;
				menuParams.width = AppUtil.dpToPx(this, dpWidth);
			}else{
				menuParams.width = AppUtil.dpToPx(this, 200.0F);
			}
			menuView.setLayoutParams(menuParams);
		}
		// Queues the built-in sample resource download before the tabs are built.
		this.addDefaultItem();

		localLayout = (LinearLayout) findViewById(R.id.rl_local);
		remoteLayout = (LinearLayout) findViewById(R.id.rl_remote);
		
		localText = (TextView) findViewById(R.id.tv_local);
		remoteText = (TextView) findViewById(R.id.tv_remote);
		
		localIndicator = findViewById(R.id.v_local);
		remoteIndicator = findViewById(R.id.v_remote);
		
		// Highlights the local tab label, because the pager starts at position 0.
		localText.setTextColor(this.getResources().getColor(R.color.vp_select));

		localFragment = new LocalFragment();
		remoteFragment= new RemoteFragment();

		fragments.add(localFragment);
		fragments.add(remoteFragment);
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		viewPager.setAdapter(pagerAdapter);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.vp_indicator);
		tabStrip.setShouldExpand(true);
		tabStrip.setTextColorResource(R.color.tab_font);
		// PagerSlidingTabStrip takes the pager's page-change callback in setViewPager and forwards
		// events to the listener given to the strip, so the listener is set on the strip instead
		// of the pager.
		tabStrip.setViewPager(viewPager);

		tabStrip.setOnPageChangeListener(pageChangeListener);
		// These are the same two views as localLayout and remoteLayout; clicks on them switch tabs
		// in onClick.
		localClickArea = (LinearLayout) findViewById(R.id.rl_local);
		remoteClickArea = (LinearLayout) findViewById(R.id.rl_remote);
		
		localClickArea.setOnClickListener(this);
		remoteClickArea.setOnClickListener(this);
	}

	@Override
	protected void onRequestSuccess(Request request, Bundle resultData) {

	}

	@Override
	protected void onRequestFailed(Request request, Bundle resultData,
			int responseCode) {

	}

	/**
	 * Builds a fixed NetTxItem and queues its ResourceDownloadTask only while BitmapHelper does
	 * not report the item as downloaded; the string key passed to isDownloaded matches the numeric
	 * id set on the item.
	 */
	void addDefaultItem(){
		NetTxItem item = new NetTxItem();
		item.setId(68);
		item.setDescription("");
		item.setName("eExhibition1");
		item.setImageUrl("http://www.media.example/magic_effect_resource/dt/dt_pingpu/thumbnail.jpg");
		item.setType("4");
		item.setResourceUrl("http://www.media.example/magic_effect_resource/dt/dt_pingpu/m_assets2.zip");
		ResourceDownloadTask task  = new ResourceDownloadTask(this, item);
		// The thumbnail path sits under DIYUtil.exhibitionPath in a folder named after the item's
		// name.
		task.setThumbnailPath(com.calteza.util.DIYUtil.exhibitionPath + "/eExhibition1/thumbnail");
		if(!BitmapHelper.getInstance(this).isDownloaded("68")){
			BitmapHelper.getInstance(this).addTask(task);
		}
	}

	void initLocalHandler(){
		// The handler is given this activity instance; because the field is static, the newest
		// instance wins.
		localHandler = new LocalHandler(this);
	}

	void initRemoteHandler(){
		remoteHandler = new RemoteHandler(this);
	}

	private Runnable buildRunnable(){
		return null;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each bitmap is recycled at most once, and the field is nulled so it cannot be reused
		// after destruction.
		if(indexBgBitmap != null && !indexBgBitmap.isRecycled()){
			indexBgBitmap.recycle();
			indexBgBitmap = null;
		}
		if(myKuBitmap != null && !myKuBitmap.isRecycled()){
			myKuBitmap.recycle();
			myKuBitmap = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the share service's SSO handler first, whatever the request code,
		// so third-party share logins can finish.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// A null intent, as when the login screen closes without setting a result, changes
		// nothing; an empty token shows a toast, and a non-empty token sends MSG_LOGIN and then
		// persists it.
		if(requestCode == REQUEST_LOGIN){
			if(data != null){
				loginToken = data.getExtras().getString("login_token");
				if(!loginToken.equals("")){
					Message msg = RemoteFragment.handler.obtainMessage();
					msg.what = RemoteFragment.MSG_LOGIN;
					RemoteFragment.handler.sendMessage(msg);
					this.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).edit().putString("login_token", loginToken).commit();
				}else{
					Toast.makeText(this, "登录异常，请切换账号登录", Toast.LENGTH_SHORT).show();
				}
			}
		}else if(requestCode == REQUEST_LOGIN_ALT){
			if(data != null){
				loginToken = data.getExtras().getString("login_token");
				if(!loginToken.equals("")){
					this.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).edit().putString("login_token", loginToken).commit();

					Message msg = RemoteFragment.handler.obtainMessage();
					msg.what = RemoteFragment.MSG_LOGIN;
					RemoteFragment.handler.sendMessage(msg);

				}else{
					Toast.makeText(this, "登录异常，请切换账号登录", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == REQUEST_SELF_INFO) {
			// Only RESULT_EXIT_LOGIN with the uploaded tab showing sends MSG_LOGOUT.
			if (resultCode == SelfInfoActivity.RESULT_EXIT_LOGIN && viewPager.getCurrentItem() == 1) {
				Message msg = RemoteFragment.handler.obtainMessage();  
				msg.what = RemoteFragment.MSG_LOGOUT;
				RemoteFragment.handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id: the left button toggles the drawer, and the two tab
		// areas move the pager only when it is not already on that position.
		if(v.getId() == R.id.ib_left){
			if (drawerLayout.isDrawerOpen(menuView)) {
				drawerLayout.closeDrawer(menuView);
			} else {
				drawerLayout.openDrawer(menuView);
			}
		}else if(v.getId() == R.id.ib_middle){
			// Clearing workSaved stops onResume from forcing the local tab, and the previous
			// background selection is emptied before the choice screen opens.
			SaveActivity.workSaved = false;
			BgChoiceActivity.selectedBgs.clear();
			this.startActivity(new Intent(this, BgChoiceActivity.class));
		}else if(v.getId() == R.id.ib_myku){
			// The token is re-read from preferences: without one, login opens only when online
			// (its result arrives as REQUEST_LOGIN); with one, the profile screen opens, and its
			// exit-login result triggers MSG_LOGOUT.
			loginToken = this.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("login_token", "");
			if(loginToken.equals("")){
				if(AppUtil.isNetworkAvailable(this)){
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("from", "index");
					startActivityForResult(intent, REQUEST_LOGIN);
				}else{
					Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
				}
			}else{
				Intent intent = new Intent(this, SelfInfoActivity.class);
				startActivityForResult(intent, REQUEST_SELF_INFO);
			}
		}else if(v.getId() == R.id.tv_update){
			if(AppUtil.isNetworkAvailable(this)){
				BgImageUtil.checkUpdate(this);
			}else{
				Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		}else if(v.getId() == R.id.tv_set){
			Intent intent = new Intent(this, SettingActivity.class);
			this.startActivity(intent);
		}else if (v.getId() == R.id.tv_pf) {
			// Opens the store page for this package when some app can resolve the market URI,
			// otherwise falls back to AppUtil.openAppMarket.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
			if (AppUtil.canResolveIntent(this, goToMarket)) {
				this.startActivity(goToMarket);
			} else {
				AppUtil.openAppMarket(this, getPackageName(), this.getPackageManager());
			}
		}else if(v.getId() == R.id.tv_feedback){
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
		}else if(v.getId() == R.id.tv_about){
			Intent intent = new Intent(this, AboutActivity.class);
			this.startActivity(intent);
		}else if(v.getId() == R.id.tv_share){
			ActivityLauncher.startShare(this, 8002);
		}else if(v.getId() == R.id.rl_local){
			if(viewPager.getCurrentItem() != 0){
				viewPager.setCurrentItem(0);
			}
		}else if(v.getId() == R.id.rl_remote){
			if(viewPager.getCurrentItem() != 1){
				viewPager.setCurrentItem(1);
			}
		}
	}

	/**
	 * Everything here runs only when the network is available: the coach view is stored in
	 * ActivityStack, seven tasks go to the app's core thread pool, and the coach task gets its own
	 * thread.
	 */
	void startBackgroundTasks(){
		if(AppUtil.isNetworkAvailable(this)){
			ActivityStack.coachImage = (ImageView) findViewById(R.id.iv_coach);
			MyApp.getInstance().coreThreadPool.execute(new ThemeCacheTask(this));
			MyApp.getInstance().coreThreadPool.execute(new UserInfoTask(this));
			MyApp.getInstance().coreThreadPool.execute(new ResourceSyncTask(this));
			MyApp.getInstance().coreThreadPool.execute(new ZoneSyncTask(this));
			MyApp.getInstance().coreThreadPool.execute(new ConfigSyncTask(this));
			MyApp.getInstance().coreThreadPool.execute(new MessageCheckTask(this));
			MyApp.getInstance().coreThreadPool.execute(new DownloadCheckTask(this));
			new Thread(new CoachStartTask(this)).start();
		}
	}
	
}
