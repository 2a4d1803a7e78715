/*
 * Runs the fullscreen splash screen that prepares app storage and then sends the user on. onCreate
 * binds views, creates the wallpaper folders and resource copies, and installs the NavHandler. It
 * then checks for a VIEW intent, which carries a shared work in its query parameters and is
 * forwarded straight to DIYDownloadActivity. Otherwise the start and history areas call
 * sendNavigate, which prepares a scene and posts a NavHandler message. startCoreTasks also runs
 * CoreTaskRunnable on the core thread pool and posts DelayNavRunnable after one second.
 */
package com.xw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xw.Application.MyApp;
import com.xw.bean.NetTxItem;
import com.xw.bean.UploadInfo;
import com.xw.dataorid.AppSettings;
import com.xw.helper.BitmapHelper;
import com.xw.calteza.R;
import com.xw.download.ResourceDownloadTask;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.calteza.util.EventReporter;

import java.io.File;

public class WelcomeActivity extends Activity implements View.OnClickListener {

	Handler handler;
	/**
	 * Holds 1 for a normal launch and 2 when the activity is started by a VIEW intent.
	 */
	int launchType = 1;
	RelativeLayout startLayout, waitLayout, historyLayout;
	TextView progressText;
	ProgressBar progressBar;
	private static final String DELETE_OLD_FLAG = "delete_old";
	public static String deviceBrand = "";
	UploadInfo webItem = null;

	Runnable splashTask = new SplashRunnable(this);
	Runnable delayTask = new DelayRunnable(this);
	Runnable historyTask = new HistoryRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_welcome);
		MobclickAgent.updateOnlineConfig(this);
		// bindViews must come before handleViewIntent, which changes the wait views. createHandler
		// must come before startCoreTasks and sendNavigate, which both use handler.
		bindViews();
		prepareDirectories();
		createHandler();
		handleViewIntent();
		deviceBrand = "";
		deviceBrand = android.os.Build.BRAND;

		AppUtil.isNetworkAvailable(WelcomeActivity.this);
		// This still runs after handleViewIntent has called finish, because finish does not end
		// onCreate.
		startCoreTasks();
	}

	void startCoreTasks() {
		MyApp.getInstance().coreThreadPool.execute(new CoreTaskRunnable(this));
		handler.postDelayed(new DelayNavRunnable(this), 1000);
	}

	void addExhibitionDownload() {
		NetTxItem net = new NetTxItem();
		net.setId(68);
		net.setDescription("");
		net.setName("eExhibition1");
		net.setImageUrl("http://resources.example/magic_effect_resource/dt/dt_pingpu/thumbnail.jpg");
		net.setType("4");
		net.setResourceUrl("http://resources.example/magic_effect_resource/dt/dt_pingpu/m_assets2.zip");
		ResourceDownloadTask task = new ResourceDownloadTask(this, net);
		task.setThumbnailPath(DIYUtil.exhibitionPath + "/eExhibition1/thumbnail");
		// The task is keyed by id 68, so repeat calls add it only once.
		if (!BitmapHelper.getInstance(this).hasTask("68")) {
			BitmapHelper.getInstance(this).addTask(task);
		}
	}

	void prepareDirectories() {
		AppUtil.deviceInfo = AppUtil.getDeviceInfo(this);
		AppUtil.initPaths();
		// Ordered after AppUtil.initPaths and before checkVersionFiles, which reads the same
		// DIYUtil paths.
		new File(DIYUtil.wallpaperImgPath).mkdirs();
		checkVersionFiles();
	}

	void handleViewIntent() {
		webItem = new UploadInfo();
		Intent intent = getIntent();
		String action = intent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			// The query values are copied into webItem, with remote_image_url used as both the
			// image URL and the URL. The wait views are shown before forwarding and finishing.
			launchType = 2;
			Uri uri = intent.getData();
			String remoteid = uri.getQueryParameter("remoteid");
			String remote_image_url = uri.getQueryParameter("remote_image_url");
			Log.v("diyd", "web->" + remote_image_url);
			String remote_resource_url = uri.getQueryParameter("remote_resource_url");
			String name = uri.getQueryParameter("name");
			webItem.setName(name);
			webItem.setImageUrl(remote_image_url);
			webItem.setResourceUrl(remote_resource_url);
			webItem.setRemoteId(remoteid);
			webItem.setUrl(remote_image_url);
			waitLayout.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			startLayout.setClickable(false);
			EventReporter.reportEvent(this, "3", "1", remoteid, "", "");
			Intent i = new Intent(WelcomeActivity.this,
					DIYDownloadActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("webndr", webItem);
			i.putExtras(b);
			startActivity(i);
			finish();
		}
	}

	void createHandler() {
		handler = new NavHandler(this);
	}

	void bindViews() {
		startLayout = (RelativeLayout) findViewById(R.id.rl_start);
		startLayout.setOnClickListener(this);
		waitLayout = (RelativeLayout) findViewById(R.id.wait_rl);
		progressText = (TextView) findViewById(R.id.pb_tv);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
		historyLayout.setOnClickListener(this);
		if (AppUtil.isNetworkAvailable(WelcomeActivity.this)) {
			AppSettings.init(this);
		}
	}

	void checkVersionFiles() {
		SharedPreferences sp = getSharedPreferences(
				"magic_common_sp", Context.MODE_PRIVATE);
		String versionTag = sp.getString("magic_version_9", "");
		// An empty value means this key was never written, so the whole source folder is deleted
		// once. Writing first with commit makes later launches skip this step.
		if (versionTag.equals("")) {
			AppUtil.deleteDirectory(DIYUtil.wholeSourcePath);
			SharedPreferences.Editor ed = getSharedPreferences(
					"magic_common_sp", Context.MODE_PRIVATE).edit();
			ed.putString("magic_version_9", "first");
			ed.commit();
		}
		File f = new File(DIYUtil.fingurePath);
		File t = new File(DIYUtil.magicPath);
		File c = new File(DIYUtil.cwPath);
		// If any of the three folders is missing, the resources are copied. Each folder still
		// missing afterwards is then created empty, so later code finds all three present.
		if (!f.exists() || !t.exists() || !c.exists()) {
			AppUtil.copyResources(this);
		}
		if (!f.exists()) {
			f.mkdirs();
		}
		if (!t.exists()) {
			t.mkdirs();
		}
		if (!c.exists()) {
			c.mkdirs();
		}
		// History entries are cached in AppUtil.historyItems on every launch.
		AppUtil.historyItems = BitmapHelper.getInstance(this).loadHistoryItems();
	}

	void sendNavigate(int what) {
		// Resets shared state and prepares a scene before posting, so NavHandler receives the
		// message on a later turn of the looper with the scene ready.
		AppUtil.resetState();
		File file = new File(DIYUtil.wallpaperPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		AppUtil.prepareScene();
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for every key keeps back from closing the splash screen.
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_start) {
			waitLayout.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			// Both areas are made unclickable so a second tap cannot post a second navigation
			// message.
			startLayout.setClickable(false);
			historyLayout.setClickable(false);
			sendNavigate(NavHandler.NAV_INDEX);
		} else if (v.getId() == R.id.rl_history) {
			waitLayout.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			startLayout.setClickable(false);
			historyLayout.setClickable(false);
			sendNavigate(NavHandler.NAV_HISTORY);
		}
	}
}
