/*
 * Shows the user's saved wallpaper works in a grid whose first cell is always a downscaled
 * background image, followed by the history entries from BitmapHelper. The grid is rebuilt on
 * every onResume. Taps in the grid reach the activity through the static uiHandler as messages
 * that start a new work, open a saved one or delete one. Static handlers and isActive let other
 * classes reach this screen while it exists. A second back press within two seconds clears the
 * shared resource lists and finishes.
 */
package com.xw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Toast;

import com.melvinia.libso.PreViewActivity;
import com.umeng.update.UmengUpdateAgent;
import com.xw.Application.MyApp;
import com.xw.adapter.WallpaperGridAdapter;
import com.xw.bean.SaveInfo;
import com.xw.bean.WallpaperItem;
import com.xw.dataorid.AppSettings;
import com.xw.helper.BitmapHelper;
import com.xw.calteza.R;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WallperHistoryActivity extends Activity implements View.OnClickListener {

	public static Handler uiHandler;

	List<WallpaperItem> wallpaperList = null;
	WallpaperGridAdapter gridAdapter = null;
	private GridView gridView;
	private CheckBox settingCheckBox;

	public static Handler downloadHandler;

	/**
	 * Set true in onCreate and set false only on the double back press exit path.
	 */
	public static boolean isActive = false;

	long lastBackTime = 0;
	/**
	 * Back presses closer together than this many milliseconds exit the screen.
	 */
	long exitIntervalMs = 2000;

	Bitmap backgroundBitmap = null;

	Runnable refreshTask = new RefreshRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_history);
		UmengUpdateAgent.update(this);
		initViews();
		initUiHandler();
		initDownloadHandler();
		isActive = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes a dialog that the grid adapter left open when the user comes back here.
		if (WallpaperGridAdapter.progressDialog != null) {
			WallpaperGridAdapter.progressDialog.dismiss();
		}
		// Resources are reloaded when any one of the three lists is empty, for example after the
		// exit path in onKeyDown has cleared them.
		if (AppUtil.cwResources.size() <= 0 || AppUtil.magicResources.size() <= 0
				|| AppUtil.fingerResources.size() <= 0) {
			AppUtil.loadResources(this);
		}
		loadWallpapers();
	}

	void initViews() {
		gridView = (GridView) findViewById(R.id.gd_hostory);
		settingCheckBox = (CheckBox) findViewById(R.id.set);
		settingCheckBox.setOnClickListener(this);
		// With no stored user_token, AppSettings.init runs only when the network is reachable.
		// Otherwise a short toast is shown, and initViews runs only from onCreate.
		SharedPreferences sp = getSharedPreferences(
				"preferences_wallpaper", Context.MODE_PRIVATE);
		String user_token = sp.getString("user_token", "");
		if (user_token.equals("")) {
			if (AppUtil.isNetworkAvailable(WallperHistoryActivity.this)) {
				AppSettings.init(this);
			} else {
				Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	void loadWallpapers() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppUtil.screenWidth = dm.widthPixels;
		AppUtil.screenHeight = dm.heightPixels;
		BitmapFactory.Options bfo = new BitmapFactory.Options();
		// inJustDecodeBounds is switched back to false before decoding, so a full bitmap is
		// returned. inSampleSize 3 scales each side to a third, so a 1080 by 1920 resource comes
		// out about 360 by 640.
		bfo.inJustDecodeBounds = true;
		bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
		bfo.inPurgeable = true;
		bfo.inInputShareable = true;
		bfo.inSampleSize = 3;
		bfo.inJustDecodeBounds = false;
		Bitmap back = BitmapFactory.decodeResource(getResources(),
				R.drawable.background, bfo);
		// Cell size comes from the screen. On a 1080 by 1920 display, w is 1074 and h is (1920 -
		// 40) * 0.32 = 601.6, truncated to 601.
		int w = AppUtil.screenWidth - 6;
		int h = (int) ((AppUtil.screenHeight - 40) * 0.32);
		wallpaperList = new ArrayList<WallpaperItem>();
		WallpaperItem wallpaperItem = new WallpaperItem();
		wallpaperItem.setBitmap(back);
		// Index 0 is the background tile. History entries are appended after it in the order
		// getHistoryList returns them.
		wallpaperList.add(0, wallpaperItem);
		// Any exception while reading history is swallowed, which leaves a grid with only the
		// background tile.
		try {
			if (BitmapHelper.getInstance(this).hasHistory()) {
				List<WallpaperItem> tempWallpaperList = BitmapHelper.getInstance(this).getHistoryList();
				for (int i = 0; i <= tempWallpaperList.size() - 1; i++) {
					wallpaperItem = tempWallpaperList.get(i);
					wallpaperList.add(wallpaperItem);
				}
			}
		} catch (Exception e) {

		}
		gridAdapter = new WallpaperGridAdapter(this,
				wallpaperList, gridView, h, w);
		gridView.setAdapter(gridAdapter);
	}

	void initDownloadHandler() {
		downloadHandler = new DownloadHandler(
				WallperHistoryActivity.this);
	}

	void initUiHandler() {
		uiHandler = new UiHandler(WallperHistoryActivity.this);
	}

	void deleteWallpaper(WallpaperItem item) {
		// Removes the history record and the work's folder under DIYUtil.wallpaperPath first, then
		// drops the item from the shown list. DeleteDelayRunnable is posted on the app handler to
		// run ten seconds later.
		BitmapHelper.getInstance(this).deleteHistory(item.getName());
		BitmapHelper.getInstance(this).deleteFolder(DIYUtil.wallpaperPath + "/"
				+ item.getName());
		wallpaperList.remove(item);
		gridAdapter.notifyDataSetChanged();
		MyApp.handler.postDelayed(new DeleteDelayRunnable(this, item),
				10 * 1000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// lastBackTime starts at 0, so the first press always gives a huge interval and only
			// shows the toast. For example, presses at 5000 and 6500 ms give 1500 < 2000 and exit,
			// while a second press at 7500 would give 2500, show the toast again and restart the
			// window.
			long now = System.currentTimeMillis();
			long interval = now - lastBackTime;
			// A second back press within the interval exits
			if (interval < exitIntervalMs) {
				// Clears static lists shared with PreViewActivity and AppUtil. A later onResume of
				// this screen reloads the AppUtil lists because they are empty.
				PreViewActivity.cw_list.clear();
				PreViewActivity.finger_list.clear();
				PreViewActivity.magic_list.clear();
				PreViewActivity.decal_list.clear();
				AppUtil.cwResources.clear();
				AppUtil.fingerResources.clear();
				AppUtil.magicResources.clear();
				PreViewActivity.newTxMap.clear();
				isActive = false;
				finish();
			} else {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackTime = now;
				// Consuming the first press keeps the activity open.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	void openSaveActivity(String path) {
		// The path is stored in the static AppUtil.scenePath and passed twice, as wallpaperPath
		// and inside a SaveInfo, with from set to history.
		AppUtil.scenePath = path;
		Intent i = new Intent(this, SaveActivity.class);
		Bundle b = new Bundle();
		b.putString("wallpaperName", "myw1");
		b.putString("wallpaperPath", AppUtil.scenePath);
		b.putString("wallpaperType", "FileSystem");
		b.putString("wallpaperScenefile", "scene.xml.aes");
		b.putString("from", "history");
		SaveInfo info = new SaveInfo();
		info.setPath(path);
		b.putSerializable("data", info);
		i.putExtras(b);
		startActivity(i);
	}

	void openPreviewActivity() {
		// Creates the wallpaper folder if missing and clears DIYUtil.currentPath before
		// prepareScene, then opens PreViewActivity on the base scene with an empty scene file
		// name.
		File file = new File(DIYUtil.wallpaperPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		DIYUtil.currentPath = "";
		AppUtil.prepareScene();
		Intent i = new Intent(this, PreViewActivity.class);
		Bundle b = new Bundle();
		b.putString("wallpaperName", "myw");
		b.putString("wallpaperPath", DIYUtil.baseScenePath);
		b.putString("wallpaperType", "FileSystem");
		b.putString("wallpaperScenefile", "");
		b.putString(PreViewActivity.BG_NUM, "1");
		i.putExtras(b);
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.set) {
			Intent intent = new Intent(WallperHistoryActivity.this,
					SettingActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Taps on the grid: a new work, opening a work (obj is its folder) or deleting one (obj is
	 * its WallpaperItem).
	 */
	static class UiHandler extends Handler {
		final WallperHistoryActivity activity;

		UiHandler(WallperHistoryActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Runs on the looper of the thread that built the handler, which is the main thread
			// since it is created in onCreate. msg.obj must be a String for MSG_OPEN and a
			// WallpaperItem for MSG_DELETE, or the cast fails.
			if (msg.what == WallpaperGridAdapter.MSG_NEW) {
				activity.openPreviewActivity();
			} else if (msg.what == WallpaperGridAdapter.MSG_OPEN) {
				activity.openSaveActivity((String) msg.obj);
			} else if (msg.what == WallpaperGridAdapter.MSG_DELETE) {
				activity.deleteWallpaper((WallpaperItem) msg.obj);
			}
		}
	}

}
