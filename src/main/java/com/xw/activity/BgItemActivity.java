/*
 * Shows one online background, passed in as a NetBgInfo under the "Bg" extra. The image comes from
 * the local file when the database has a record for its id and the file exists. Otherwise it is
 * downloaded by a BgDownloadTask under a new timestamp name, with this activity registered as the
 * task's callback. The loaded flag gates both buttons. Save writes a copy and marks the record as
 * saved. Use returns the image path as the activity result under "use_bg".
 */
package com.xw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvinia.core.JellyFishGLSurfaceView20;
import com.melvinia.core.JellyFishRenderer;
import com.xw.bean.NetBgInfo;
import com.xw.helper.BitmapHelper;
import com.xw.calteza.R;
import com.xw.task.BgDownloadTask;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;

import java.io.File;

public class BgItemActivity extends Activity implements OnClickListener {

	private RelativeLayout waitLayout;
	private CheckBox backBox;
	private Button albumButton;
	private Button useButton;
	private BgDownloadTask downloader;
	protected JellyFishRenderer renderer;
	protected JellyFishGLSurfaceView20 glSurfaceView;
	private ProgressBar progressBar;
	ImageView imageView;
	private TextView progressText;

	private Handler handler;
	private NetBgInfo bgItem;
	/**
	 * Set to true in this file only when the cached image decodes in initViews; until then both
	 * buttons only show a wait message.
	 */
	boolean loaded = false;
	/**
	 * Either a new timestamp naming the download, or the cached file's name; Save writes the copy
	 * as tempName plus ".jpg".
	 */
	String tempName = "";
	private String bgPath;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.layout_bgitem);
		initViews();
		createHandler();
	}
	
	void initViews(){
		loaded = false;
		imageView = (ImageView) findViewById(R.id.BgItemAc_iv);

		waitLayout = (RelativeLayout) this.findViewById(R.id.wait_rl);
		progressBar = (ProgressBar) this.findViewById(R.id.pb);
		progressText = (TextView) this.findViewById(R.id.pb_tv);

		backBox = (CheckBox) this.findViewById(R.id.back);
		backBox.setOnClickListener(this);

		albumButton = (Button) this.findViewById(R.id.btn_album);
		albumButton.setOnClickListener(this);

		useButton = (Button) this.findViewById(R.id.btn_use);
		useButton.setOnClickListener(this);

		glSurfaceView = (JellyFishGLSurfaceView20) this
				.findViewById(R.id.util_sf);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			bgItem = (NetBgInfo) bundle.getSerializable("Bg");
			if (bgItem != null) {
				NetBgInfo n = BitmapHelper.getInstance(this).queryBg(bgItem.getId());
				// No database record for this id means the image has never been fetched, so a
				// download starts if the network is available.
				if (n == null) {
					boolean network = AppUtil.isNetworkAvailable(BgItemActivity.this);
					if (network) {
						tempName = AppUtil.timeStamp();
						downloader = new BgDownloadTask(this,
								bgItem, tempName);
						downloader.setCallback(this);
						showLoading("");
						downloader.start();
					} else {
						Toast.makeText(BgItemActivity.this,
								"高清图下载失败，请检查网络", Toast.LENGTH_SHORT).show();
					}

				} else {
					bgPath = n.getPath();
					File nf = new File(bgPath);
					if (nf.exists()) {
						// 直接显示本地
						tempName = nf.getName();
						Bitmap bm = AppUtil.decodeBitmap(bgPath, 3);
						// If decoding returns null, the wait layout stays up and loaded stays
						// false.
						if (bm != null) {
							imageView.setImageBitmap(bm);
							hideLoading();
							loaded = true;
						}
					} else {
						// 本地没有，网络下载
						BitmapHelper.getInstance(this).deleteBg((n.getId()));
						boolean network = AppUtil.isNetworkAvailable(BgItemActivity.this);

						if (network) {
							tempName = AppUtil.timeStamp();

							downloader = new BgDownloadTask(this,
									bgItem, tempName);
							downloader.setCallback(this);
							showLoading("");
							downloader.start();
						} else {
							Toast.makeText(BgItemActivity.this,
									"高清图下载失败，请检查网络", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}
	
	void showLoading(String text) {
		waitLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	void hideLoading() {
		waitLayout.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
	}
	
	void createHandler() {
		handler = new DelayHandler(this);
	}
	
	/**
	 * Sets bgPath first, so Save and Use refer to this file. If decoding throws, it retries with
	 * the other decode argument named in the catch comment. The bitmap goes to the UI through the
	 * handler created in onCreate, so its Runnable runs on the main thread. Nothing is posted when
	 * the file is missing or decoding returns null.
	 */
	public void loadBitmap(String path){
		bgPath = path;
		File file = new File(path);
		if (file.exists()) {
			try {
				Bitmap bmp = AppUtil.decodeBitmap(path, 3);
				if (bmp != null) {
					handler.post(new ProgressRunnable(this, bmp));
				}
			} catch (Exception e) {
				// 等比采样
				Bitmap bmp = AppUtil.decodeBitmap(path, 6);
				if (bmp != null) {
					handler.post(new FinishRunnable(this, bmp));
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.back) {
			finish();
		} else if(v.getId() == R.id.btn_album) {
			if(loaded){
				// Skips saving only when the record's saved flag is the string "true"; a missing
				// record still saves.
				NetBgInfo nt = BitmapHelper.getInstance(this).queryBg(bgItem.getId());
				if(nt != null&&nt.getSavedFlag().equals("true")){
					Toast.makeText(this, "已经保存", Toast.LENGTH_SHORT).show();
				} else {
					File f = new File(DIYUtil.savedBgDir);
					if (!f.exists()) {
						f.mkdirs();
					}
	
					// Decodes the full file at bgPath for saving, not the sampled bitmap shown on
					// screen.
					AppUtil.saveBitmap(this, tempName + ".jpg", BitmapFactory.decodeFile(bgPath));
	
					// 保存状态
					BitmapHelper.getInstance(this).setBgSaved(bgItem.getId(), "true");
					Toast.makeText(BgItemActivity.this, "保存成功！", Toast.LENGTH_SHORT)
							.show();
				}
			}else{
				Toast.makeText(this, "请加载完毕后再点击", Toast.LENGTH_SHORT).show();
			}
		} else if(v.getId() == R.id.btn_use) {
			if(loaded){
				// The chosen path goes back to the caller as the result under the "use_bg" extra.
				Intent i = new Intent(BgItemActivity.this, NetBgStoreActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("use_bg", bgPath);
				i.putExtras(bundle);
				setResult(RESULT_OK, i);
				finish();
			} else {
				Toast.makeText(this, "请加载完毕后再点击", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
}
