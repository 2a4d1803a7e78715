/*
 * Shows one uploaded DIY work, received as an UploadInfo in the "webndr" extra. Its image is
 * loaded from the item's URL, and the URL is then cut down to the text after the first "=". A
 * local database record whose file still exists swaps the download button for the set button.
 * Download starts a DIYDownloadTask and a DIYRecordTask that share one timestamp id. The static
 * handler, with sendMessageWhat and notifyDownloadComplete, lets code outside the activity post to
 * the newest instance. The set button sends the same arg1 = 1 message that notifyDownloadComplete
 * sends.
 */
package com.xw.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.xw.bean.UploadInfo;
import com.xw.helper.BitmapHelper;
import com.xw.calteza.R;
import com.xw.task.DIYDownloadTask;
import com.xw.task.DIYRecordTask;
import com.calteza.util.AppUtil;

import java.io.File;
import java.util.ArrayList;

public class DIYDownloadActivity extends BaseActivity implements OnClickListener {

	/**
	 * Static list; each onCreate appends the new instance.
	 */
	public static ArrayList<Activity> activities = new ArrayList<Activity>();

	private CheckBox backBox;
	private Button downloadButton;
	private WebView webView;
	public static boolean finished = false;

	private UploadInfo webItem = null;
	private UploadInfo existingItem = null;

	private Bitmap placeholder = null;
	Button setButton;
	RelativeLayout loadLayout;
	ProgressBar loadProgress, downloadProgress;
	TextView loadText;

	/**
	 * Static and replaced in each onCreate. The static senders use whichever instance was created
	 * last and need at least one instance to exist first, since the field starts as null.
	 */
	private static Handler handler;

	private ImageView bgImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_diydownload);
		activities.add(DIYDownloadActivity.this);
		initViews();
		loadIntentData();
		createHandler();
	}

	void initViews() {
		webView = (WebView) this.findViewById(R.id.DIYDown_wv);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(webClient);

		loadLayout = (RelativeLayout) this.findViewById(R.id.load_rl);
		loadProgress = (ProgressBar) this.findViewById(R.id.pb);
		loadText = (TextView) this.findViewById(R.id.pb_tv);

		backBox = (CheckBox) this.findViewById(R.id.back);
		backBox.setOnClickListener(this);

		downloadButton = (Button) this.findViewById(R.id.DIYDown_btn);
		downloadButton.setOnClickListener(DIYDownloadActivity.this);

		setButton = (Button) this.findViewById(R.id.DIYSet_btn);
		setButton.setOnClickListener(DIYDownloadActivity.this);

		downloadProgress = (ProgressBar) this.findViewById(R.id.pb_download);

		bgImage = (ImageView) this.findViewById(R.id.iv_bg);

		// Placeholder shown while the remote image loads; it is recycled in onDestroy.
		placeholder = AppUtil.decodeResource(this, R.drawable.delimg,
				3);
	}

	void createHandler() {
		handler = new DIYDownloadHandler(this);
	}

	void loadIntentData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			webItem = (UploadInfo) bundle.getSerializable("webndr");

			// The full URL is used to load the image before it is overwritten below.
			String str = webItem.getUrl();
			
			
			Log.v("diyd", str);

			com.prirara.ui.common.ImageLoader.getInstance().displayImage(str, bgImage, placeholder,
					null);

			// Keeps the text after the first "=", so "a=17" becomes "17"; with no "=", indexOf
			// returns -1 and the whole string is kept.
			String eid = webItem.getUrl().substring(
					webItem.getUrl().indexOf("=") + 1, webItem.getUrl().length());

			webItem.setUrl(eid);
		}
		// 判断本地表是否有记录，有的话显示为设置
		existingItem = BitmapHelper.getInstance(this).queryDiy(webItem.getRemoteId());

		if (existingItem != null) {// 本地有记录，测试是否在本地存在
			Log.v("lb1", "not null->");
			
			// AppUtil.diyPath is set from the record before checking that the file exists.
			AppUtil.diyPath = existingItem.getLocalPath();

			File f = new File(existingItem.getLocalPath());

			if (f.exists()) {

				Log.v("lb1","exit->"+existingItem.getLocalPath());
				downloadButton.setVisibility(View.GONE);
				setButton.setVisibility(View.VISIBLE);
			} else {
				// The record's file is gone, so the stale row is deleted and the download button
				// stays visible.
				BitmapHelper.getInstance(this).deleteDiy(webItem.getRemoteId());
			}
		}
	}

	WebViewClient webClient = new WebViewClient() {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			loadLayout.setVisibility(View.INVISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning false lets the WebView follow links itself.
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Toast.makeText(DIYDownloadActivity.this, "加载网页失败", Toast.LENGTH_SHORT).show();

		}
	};
	
	public static void sendMessageWhat(int what){
		Message m = handler.obtainMessage();
		m.what = what;
		handler.sendMessage(m);
	}

	/**
	 * Publishes the downloaded path in AppUtil.diyPath, then sends the same arg1 = 1 message the
	 * set button sends.
	 */
	public static void notifyDownloadComplete(UploadInfo bi){
		AppUtil.diyPath = bi.getLocalPath();
		
		Log.v("lopath", AppUtil.diyPath);
		
		Message m = handler.obtainMessage();
		m.arg1 = 1;
		handler.sendMessage(m);
	}
	@Override
	protected void onRequestSuccess(Request request, Bundle data) {

	}

	@Override
	protected void onRequestFailed(Request request, Bundle data, int errorCode) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (placeholder != null && !placeholder.isRecycled()) {
			// Recycled and set to null so a later check sees no bitmap to recycle.
			placeholder.recycle();
			placeholder = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.DIYDown_btn) {// 点击下载图片
			boolean network = AppUtil.isNetworkAvailable(DIYDownloadActivity.this);
			if (network) {
				downloadButton.setVisibility(View.GONE);
				downloadProgress.setVisibility(View.VISIBLE);
				
				// The download task and the record task share one timestamp id, which ties the
				// downloaded file to its record.
				String picID = AppUtil.timeStamp();
				new DIYDownloadTask(this, webItem, picID).start();
				
				new DIYRecordTask(this, webItem, picID).start();
			} else {
				Toast.makeText(DIYDownloadActivity.this, "请检查网络",
						Toast.LENGTH_SHORT).show();
			}

		} else if (v.getId() == R.id.DIYSet_btn) {

			// The set button posts arg1 = 1 to the handler, the same message sent once a download
			// completes.
			Message m = handler.obtainMessage();
			m.arg1 = 1;
			handler.sendMessage(m);
		}
	}

}
