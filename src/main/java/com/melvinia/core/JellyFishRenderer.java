/*
 * Connects an Android GL surface to a native rendering engine whose library the static block
 * loads. The surface callbacks and createScene create, resize, draw and destroy an engine instance
 * whose integer handle is kept in mNativeClassId and passed to each native call that takes one.
 * onCommand takes numbered commands with string data and starts side jobs: a self-repeating
 * battery poll on BatteryHandler, microphone blow detection through RecordThread and BlowHandler,
 * opening a link, or a background HTTP POST of a click record. Battery and blow results reach the
 * engine as setParameter calls queued through queueEvent. A screen receiver is registered in
 * onSurfaceCreated and removed in onSurfaceDestroyed; it forwards screen off, on and unlock states
 * the same way.
 */
package com.melvinia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.melvinia.core.mini.JellyFishNative;
import com.melvinia.utils.Common;
import com.melvinia.utils.ConfigFile;
import com.melvinia.utils.MelviNiaHttpClientUtil;
import com.melvinia.utils.MelviniaLog;
import com.melvinia.utils.GlobalData;
import com.melvinia.utils.RecordThread;

import java.io.File;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class JellyFishRenderer implements GLSurfaceView.E3dRenderer {
	static final String TAG = JellyFishRenderer.class.getSimpleName();

	/**
	 * Set by onCommand and BlowHandler; onResume reads it to decide whether to restart the
	 * recording thread, and onPause reads it to decide whether to stop it.
	 */
	private boolean isOpenBlow = false;
	/**
	 * BlowHandler message codes; MSG_HIT is also handed to each RecordThread together with the
	 * handler.
	 */
	private static final int MSG_START = 1;
	private static final int MSG_HIT = 2;
	private static final int MSG_STOP = 3;
	 
	/**
	 * Holds the parsed data of the last battery command. Any value other than BATTERY_CLOSE is the
	 * delay in milliseconds between polls, because BatteryHandler passes it to sendMessageDelayed;
	 * "60000" polls once a minute.
	 */
	private int batteryFlag = -1;
	private boolean isOpenBattery = false;
	private static final int BATTERY_UPDATE = 0;
	private static final int BATTERY_CLOSE = -1;

	/**
	 * Codes passed as the flag to the native setParameter. E3D_BATTERYLEVEL, E3D_BLOWINGSENSOR,
	 * E3D_OPEN_URL, E3D_RECORD_CLICK_ACTION and E3D_SCREEN_LOCK also arrive as onCommand commands.
	 */
	public static final int E3D_PACKAGENAME = 100;// 包名
	public static final int E3D_CHANNEL = 250; // 渠道号
	public static final int E3D_LOCALE = 150; // 语言
	public static final int E3D_VERSION = 200; // 版本
	public static final int E3D_POWERSAVING = 300;// 省电
	public static final int E3D_BATTERYLEVEL = 350;// 电量查询
	public static final int E3D_BLOWINGSENSOR = 375;// 语音
	public static final int E3D_SETASSETPACKAGENAME = 400;// 包名
	public static final int E3D_MUTEALLAUDIOS = 450;// 静音
	public static final int E3D_DISMUTEALLAUDIOS = 500; // 开启声音
	public static final int E3D_SETAPPCACHEDIR = 550;// cache route
	public static final int E3D_SCREEN_LOCK = 575;// 锁屏
	public static final int E3D_RECORD_CLICK_ACTION = 650;
	public static final int E3D_OPEN_URL = 600;// 打开链接
	public static final int E3D_SCREEN_STATUS = 625;// 屏幕状态
	private RecordThread recordThread;
	private BlowHandler handler;
	private BatteryHandler batteryHandler;

	static {
		// Runs once when the class loads, before any native method can be called; a load failure
		// is only logged and the class still loads.
		if (!JellyFishNative.loadLibrary(null, "melvinia_core")) {
			Log.e(GlobalData.LOG_ERROR,
					"JellyFishRenderer library could not be loaded !!!");
		}
	}

	/**
	 * Handle of the native engine instance; 0 means no engine exists. createScene sets it from
	 * surfaceCreated, and onSurfaceDestroyed resets it to 0.
	 */
	public int mNativeClassId = 0;
	/**
	 * When false, onDrawFrame clears to black instead of rendering.
	 */
	private boolean isLicensed = true;

	public GLSurfaceInterface mGLSurfaceInterface;
	public boolean isWallpaper = false;
	public Context mContext = null;

	public ConfigFile.SettingItem mSettingItem = null;

	/**
	 * Last surface size from onSurfaceChanged, kept so createScene can send it once a handle
	 * exists.
	 */
	public int mWidth = 0;
	public int mHeight = 0;

	public JellyFishRenderer(Context context, boolean isWallpaper,
			GLSurfaceInterface glSurfaceInterface) {
		super();
		mContext = context;
		this.isWallpaper = isWallpaper;
		mGLSurfaceInterface = glSurfaceInterface;
		// Handler() binds to the looper of the constructing thread, so both handlers run their
		// messages on that thread.
		if (handler == null) {
			handler = new BlowHandler();
		}
		if (batteryHandler == null) {
			batteryHandler = new BatteryHandler();
		}
		// Matches the sticky battery broadcast; setBatteryLevel registers it with a null receiver
		// only to read the latest battery intent.
		battery_filter = new IntentFilter();
		// 电量
		battery_filter.addAction(Intent.ACTION_BATTERY_CHANGED);
	}

	public void setLicensed(boolean aLicensed) {
		isLicensed = aLicensed;
	}

	/**
	 * [外部调用] 渲染事件触发 [参数]command：具体事件类型，data：事件数据
	 * 
	 * */
	public void onCommand(final int command, final String data) {
		if (GlobalData._DEBUG)
			Log.e(GlobalData.LOG_TAG,
					"JellyFishRenderer::onCommand " + command + ", " + data);
		// The battery, blow, link and click commands do nothing while mContext is null; the
		// screen-lock branch does not check it.
		if (E3D_BATTERYLEVEL == command && mContext != null) {
			try {
				// For example, "5000" sets batteryFlag to 5000 and starts a poll that repeats
				// every five seconds, and "-1" stops polling. Input that is not a number, such as
				// "" or null, throws, and the catch branch also stops polling.
				batteryFlag = Integer.parseInt(data);
				if (BATTERY_CLOSE == batteryFlag) {
					batteryFlag = BATTERY_CLOSE;
					isOpenBattery = false;
					batteryHandler.sendMessage(batteryHandler
							.obtainMessage(BATTERY_CLOSE));
				} else {
					isOpenBattery = true;
					batteryHandler.sendMessage(batteryHandler
							.obtainMessage(BATTERY_UPDATE));
				}
				MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->batteryFlag："
						+ batteryFlag);
			} catch (Exception e) {
				batteryFlag = BATTERY_CLOSE;
				isOpenBattery = false;
				batteryHandler.sendMessage(batteryHandler
						.obtainMessage(BATTERY_CLOSE));
				MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->电量参数转换error!");
				e.printStackTrace();
			}
		} else if (E3D_BLOWINGSENSOR == command && mContext != null) {
			// Only the exact string "-1" stops detection; any other data, null included, starts
			// it. The flag is also set here, synchronously, so onResume and onPause see it before
			// the handler runs.
			if ("-1".equals(data)) {
				handler.sendEmptyMessage(MSG_STOP);
				isOpenBlow = false;
			} else {
				handler.sendEmptyMessage(MSG_START);
				isOpenBlow = true;
			}
		} else if (E3D_OPEN_URL == command && mContext != null) {
			if (!TextUtils.isEmpty(data)) {
				// The intent is started only when some activity can handle it, so an unmatched
				// link is dropped. FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
				// context that is not an activity, such as a service.
				Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
				browse.addCategory(Intent.CATEGORY_BROWSABLE);
				browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (Common.isIntentAvailable(mContext, browse)) {
					mContext.startActivity(browse);
				}
			}
		} else if (E3D_RECORD_CLICK_ACTION == command && mContext != null) {
			if (!TextUtils.isEmpty(data)) {
				// The report does network I/O, so it runs on its own thread; currentPackageName is
				// captured now, so a later scene change does not alter it.
				new Thread(new HttpRunnable(data, currentPackageName)).start();
			}
		} else if (command == E3D_SCREEN_LOCK) {
			// Forwarded as the same "screen_unlock" status that the receiver sends on
			// ACTION_USER_PRESENT.
			notifyScreenStatus("screen_unlock");
		}
	}

	/**
	 * 电量
	 */
	private IntentFilter battery_filter;
	/**
	 * Set by createScene from the configured archive path. onCreateScene also updates
	 * currentPackageName, which is sent as op_package with click reports.
	 */
	public String name;
	public int index;
	public String currentPackageName;

	/**
	 * Reads the "level" extra from the sticky battery intent, 0 if absent, then queues it for the
	 * engine. With a null receiver, registerReceiver only returns the last sticky intent or null;
	 * a null result throws inside the try and is only logged.
	 */
	private void setBatteryLevel() {
		try {
			int level = mContext.registerReceiver(null, battery_filter)
					.getIntExtra("level", 0);
			final String strLevel = String.valueOf(level);
			if (null != mGLSurfaceInterface) {
				mGLSurfaceInterface.queueEvent(new Runnable() {
					@Override
					public void run() {
						setBatteryLevel(strLevel);
						MelviniaLog.e(Common.MELVINIA_CORE, TAG + ">level："
								+ strLevel);
					}
				});
			}
		} catch (Exception e) {
			MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->setBatteryLevel error!");
			e.printStackTrace();
		}
	}

	/**
	 * An "off" status, in any case, calls setParameter directly on the calling thread; any other
	 * status is queued through queueEvent. Nothing is sent when there is no surface interface.
	 */
	private void notifyScreenStatus(final String status) {
		MelviniaLog.d("e3dlog", TAG + "->notifyScreenStatu---1:" + status);
		if (null != mGLSurfaceInterface) {
			if ("off".equalsIgnoreCase(status)) {
				setParameter(E3D_SCREEN_STATUS, status, mNativeClassId);
			} else {
				mGLSurfaceInterface.queueEvent(new Runnable() {
					@Override
					public void run() {
						setParameter(E3D_SCREEN_STATUS, status, mNativeClassId);
						MelviniaLog.d("e3dlog", TAG + "->notifyScreenStatu:"
								+ status);
					}
				});
			}
		}
	}

	/**
	 * Only registers the screen receiver; the native engine is created later, by createScene.
	 */
	@Override
	public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl,
			EGLConfig config) {
		if (GlobalData._DEBUG) {
			Log.d("JellyFishRenderer",
					"onSurfaceCreated---------------------------------------------------------");
		}
		// 注册屏幕监听
		mScreenBroadcastReceiver = new ScreenBroadcastReceiver();
		screen_filter = new IntentFilter();
		screen_filter.addAction(Intent.ACTION_SCREEN_ON);
		screen_filter.addAction(Intent.ACTION_SCREEN_OFF);
		screen_filter.addAction(Intent.ACTION_USER_PRESENT);
		// Registered on each surface creation and unregistered in onSurfaceDestroyed. Broadcasts
		// registered without a handler arrive on the main thread.
		mContext.registerReceiver(mScreenBroadcastReceiver, screen_filter);
	}

	/** 创建场景 跟放操作解锁设置 */
	public final void createScene() {
		if (GlobalData._DEBUG) {
			Log.d("JellyFishRenderer",
					"---------------------------------------------------------");
			Log.d("JellyFishRenderer", "createScene before nid="
					+ mNativeClassId);
		}
		// A new engine is created only when no handle exists. The locale is sent right after
		// creation, before any scene parameters.
		if (mNativeClassId == 0) {
			if (GlobalData._DEBUG) {
				Log.d("JellyFishRenderer", "createScene mNativeClassId is null nid="
						+ mNativeClassId);
			}
			mNativeClassId = surfaceCreated();
			Log.d("JellyFishRenderer", "1111111111111111111111111111111 ");
			setLocale(Locale.getDefault());
		}
			
		// set cache dir path
		initSettingItem();
		// Without a configuration in files or assets, no scene is loaded and the handle stays set.
		if (mSettingItem != null) {
			name = mSettingItem.mArchiveName;
			// index is the position of the last separator, or -1 when there is none. For
			// "scenes/ocean" it is 6, and the substring below gives "ocean"; with no separator, -1
			// + 1 = 0 keeps the whole name. Only an index of 0, a leading separator, keeps that
			// separator: "/ocean" stays "/ocean".
			index = name.lastIndexOf(File.separator);
			// The cache directory is always the app files directory plus "music". It is created if
			// absent and, like the asset package name and the mute flag, is set before the native
			// createScene call.
			String cacheDir = mContext.getFilesDir().getAbsolutePath();
			if (!cacheDir.endsWith(File.separator)) {
				cacheDir += File.separator;
			}
			cacheDir += "music";
			String packageName = mSettingItem.mArchiveName
					.substring(index == 0 ? index : index + 1, name.length());
			currentPackageName = packageName;

			File file = new File(cacheDir);
			if (file != null && !file.exists()) {
				file.mkdirs();
			}
			setParameter(E3D_SETAPPCACHEDIR, cacheDir, mNativeClassId);
			setParameter(E3D_SETASSETPACKAGENAME, packageName, mNativeClassId);
			if (!GlobalData.is_open_voice) {
				setParameter(E3D_MUTEALLAUDIOS, "", mNativeClassId);
				if (GlobalData._DEBUG) {
					Log.e(GlobalData.LOG_TAG, "JellyFishRenderer onSurfaceCreated 关闭声音2.0");
				}
			}
			// After loading, the two hooks run, then the stored surface size is sent, then power
			// saving is set. This surfaceChanged supplies the size that onSurfaceChanged could not
			// send while the handle was 0.
			createScene(mSettingItem.mArchiveType, mSettingItem.mArchiveName,
					mSettingItem.mSceneFile, mNativeClassId);
			handLock();
			addRedPacket();
			surfaceChanged(mWidth, mHeight, mNativeClassId);
			 
			setPowerSaving(GlobalData.power_save_time); // 设置省电

		}
		if (GlobalData._DEBUG) {
			Log.d("JellyFishRenderer", "onSurfaceCreated after nid="
					+ mNativeClassId);
			Log.d("E3dWallpaperService", "JellyFishRenderer: onSurfaceCreated"
					+ " after nid=" + mNativeClassId);
		}
		
	}

	/**
	 * Prefers the scene configuration stored in the app's files and falls back to the one in
	 * assets; mSettingItem stays null when neither yields one.
	 */
	public void initSettingItem() {
		mSettingItem = ConfigFile.getTopSettingFromFiles(mContext,
				ConfigFile.SCENE_CONFIG);

		if (null == mSettingItem) {
			mSettingItem = ConfigFile.getTopSettingFromAssets(mContext,
					ConfigFile.SCENE_CONFIG);
		}
	}

	/** 创建场景 */
	public void onCreateScene(String sceneType, String arcName,
			String sceneFile, int nid) {
		// Loads the given scene on the existing handle and, unlike createScene(), cuts the
		// extension at the last dot: "themes/ocean.zip" gives "ocean.zip", then "ocean". An empty
		// or null arcName leaves currentPackageName unchanged.
		createScene(sceneType, arcName, sceneFile, nid);
		if (!TextUtils.isEmpty(arcName)) {
			MelviniaLog.d("e3dlog", TAG + "->arcName:" + arcName);
			int index = arcName.lastIndexOf(File.separator);
			String packageName = arcName.substring(index == 0 ? index
					: index + 1, arcName.length());
			if (packageName.contains(".")) {
				currentPackageName = packageName.substring(0,
						packageName.lastIndexOf("."));
			} else {
				currentPackageName = packageName;
			}
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (GlobalData._DEBUG) {
			Log.d("JellyFishRenderer", "JellyFishRenderer: onSurfaceChanged"
					+ " nid=" + mNativeClassId);
			Log.d("JellyFishRenderer", "JellyFishRenderer: onSurfaceChanged"
					+ " mWidth=" + mWidth + ", mHeight=" + mHeight);
		}

		// The size is stored even without an engine, so createScene can apply it later.
		mWidth = width;
		mHeight = height;
		if (mNativeClassId != 0) {
			surfaceChanged(mWidth, mHeight, mNativeClassId);
		}

	}

	/**
	 * Empty hook called by createScene after the scene loads; subclasses may override it.
	 */
	public void handLock() {

	}

	/**
	 * Empty hook called by createScene right after handLock.
	 */
	public void addRedPacket() {

	}

	/**
	 * Replaces group name with the scene in path, if path holds one. Runs on the GL thread; the
	 * two ints are unused.
	 */
	public void createBackground(String path, String name, int width, int height) {
		// If the directory lacks that file, nothing changes and the existing group stays.
		// Otherwise the group is removed before the new scene is added, and the stored size is
		// sent again.
		if (new File(path + "/scene.xml.aes").exists()) {
			removeGroup(name, mNativeClassId);
			loadSceneAddictive("FileSystem", path, path + "/scene.xml.aes", mNativeClassId);
			surfaceChanged(mWidth, mHeight, mNativeClassId);
		}
	}

	/**
	 * Adds (isAdd) or removes an effect scene. A hook: the editor's renderer, which knows the
	 * groups an effect replaces, overrides it; it does nothing here.
	 */
	public void createTx(String path, boolean isAdd, String name, boolean isExhi, boolean isFinger) {

	}

	/**
	 * Reads the current frame into an ARGB_8888 bitmap of w x h (the surface size where either is
	 * 0), or null on failure. Runs on the GL thread.
	 */
	public Bitmap capture(int w, int h) {
		try {
			if (w == 0 || h == 0) {
				w = mWidth;
				h = mHeight;
			}
			// Four bytes per pixel, so a 720 x 1280 capture allocates 3,686,400 bytes. Any
			// exception thrown in this block gives null.
			int pixelC = w * h;
			ByteBuffer buf = ByteBuffer.allocateDirect(pixelC * 4);
			buf.order(ByteOrder.nativeOrder());
			GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA,
					GLES20.GL_UNSIGNED_BYTE, buf);
			int[] px = new int[pixelC];
			buf.asIntBuffer().get(px);
			// RGBA bytes read as ints are ABGR: swap red and blue
			for (int i = 0; i < pixelC; i++) {
				int p = px[i];
				// On a little-endian device, bytes R=0x11, G=0x22, B=0x33, A=0x44 read as
				// 0x44332211. The mask keeps 0x44002200, red moves to 0x00110000 and blue to 0x33,
				// giving 0x44112233, the ARGB int that setPixels expects.
				px[i] = (p & 0xFF00FF00) | ((p & 0xFF) << 16) | ((p >> 16) & 0xFF);
			}
			// rows are read bottom-up, so fill the bitmap with a negative stride
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			// Offset pixelC - w is the start of the last row read, which is the top of the image,
			// and each step of -w moves up one row. For w=2 and h=3, the rows start at 4, 2 and 0.
			bitmap.setPixels(px, pixelC - w, -w, 0, 0, w, h);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {

		boolean _SIMULATE = GlobalData._DEBUG;

		// Without an engine, or when unlicensed, each frame is cleared to opaque black.
		if (mNativeClassId == 0 || !isLicensed) {
			GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		} else {
			renderOneFrame(mNativeClassId);
		}

	}

	@Override
	public void onSurfaceDestroyed() {
		if (GlobalData._DEBUG) {
			Log.d("JellyFishRenderer",
					"JellyFishRenderer::onSurfaceDestroyed: begin...");
			Log.d("E3dWallpaperService",
					"JellyFishRenderer::onSurfaceDestroyed: begin...");

		}

		// The engine is destroyed only if one exists. The handle is then reset, so the next
		// createScene builds a new engine.
		if (mNativeClassId != 0) {
			Log.d("E3dWallpaperService",
					"JellyFishRenderer::onSurfaceDestroyed: begin...destroyEngine");

			destroyEngine(mNativeClassId);
			if (GlobalData._DEBUG) {
				Log.d("JellyFishRenderer",
						"JellyFishRenderer::onSurfaceDestroyed: mNativeClassId="
								+ mNativeClassId + " destroyed");
				Log.d("E3dWallpaperService",
						"JellyFishRenderer::onSurfaceDestroyed: mNativeClassId="
								+ mNativeClassId + " destroyed");
			}

		} else {
			if (GlobalData._DEBUG) {
				Log.d("JellyFishRenderer",
						"JellyFishRenderer::onSurfaceDestroyed: mNativeClassId="
								+ mNativeClassId);
				Log.d("E3dWallpaperService",
						"JellyFishRenderer::onSurfaceDestroyed: mNativeClassId="
								+ mNativeClassId);

			}

		}

		mNativeClassId = 0;

		if (GlobalData._DEBUG) {
			Log.d("JellyFishRenderer",
					"JellyFishRenderer::onSurfaceDestroyed: finish");
			Log.d("E3dWallpaperService",
					"JellyFishRenderer::onSurfaceDestroyed: finish");
		}
		// 注销屏幕监听
		if (mScreenBroadcastReceiver != null) {
			// Clearing the field stops a second destroy from unregistering again;
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered.
			mContext.unregisterReceiver(mScreenBroadcastReceiver);
			mScreenBroadcastReceiver = null;
		}

	}

	private ScreenBroadcastReceiver mScreenBroadcastReceiver;
	private IntentFilter screen_filter;

	/**
	 * Maps the screen off, screen on and user present broadcasts to the statuses "off", "on" and
	 * "screen_unlock".
	 */
	public class ScreenBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 关屏
				MelviniaLog.d("e3dlog", TAG + "->关闭屏幕");
				notifyScreenStatus("off");
			} else if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
				MelviniaLog.d("e3dlog", TAG + "->开启屏幕");
				notifyScreenStatus("on");
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
				MelviniaLog.d("e3dlog", TAG + "->解锁啦啦");
				notifyScreenStatus("screen_unlock");
			}
		}
	}

	@Override
	public void onResume() {
		if (GlobalData._DEBUG) {
			Log.d("JellyFishRenderer", "JellyFishRenderer::onResume: nid="
					+ mNativeClassId);
			Log.d("E3dWallpaperService", "JellyFishRenderer::onResume: nid="
					+ mNativeClassId);

		}

		// The engine is resumed first; then blow detection and battery polling restart if their
		// commands left them on.
		if (mNativeClassId != 0) {
			onResume(mNativeClassId);
		}

		if (isOpenBlow) {
			MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->onResume-》准备开启吹一吹");
			// An existing thread is started only when getRecordStatus returns true and the thread
			// is not alive. With no thread, for example after onPause dropped it, a new one is
			// created and started.
			if (null != recordThread) {
				if (recordThread.getRecordStatus()) {
					if (!recordThread.isAlive()) {
						recordThread.start();
						MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->onResume-》开启吹一吹");
					}
				} else {
					MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->onResume-》已开启吹一吹");
				}
			} else {
				if (handler == null) {
					handler = new BlowHandler();
				}
				recordThread = new RecordThread(handler, MSG_HIT);
				recordThread.start();
				MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->onResume-》重新开启吹一吹");
			}
		} else {
			MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->onResume-》没有开启吹一吹");
		}

		if (isOpenBattery) {
			if (batteryHandler == null) {
				batteryHandler = new BatteryHandler();
			}
			// Posts an immediate poll, which then reposts itself every batteryFlag milliseconds.
			batteryHandler.sendMessage(batteryHandler
					.obtainMessage(BATTERY_UPDATE));
			MelviniaLog.d(Common.MELVINIA_CORE, TAG + "->onResume-》开启电量查询");
		}

	}

	@Override
	public void onPause() {
		if (GlobalData._DEBUG) {
			Log.d("JellyFishRenderer",
					"JellyFishRenderer::onPause: begin...nid=" + mNativeClassId);
			Log.d("E3dWallpaperService",
					"JellyFishRenderer::onPause: begin...nid=" + mNativeClassId);

		}
		if (mNativeClassId != 0) {
			onPause(mNativeClassId);
		}

		if (GlobalData._DEBUG) {
			Log.d("JellyFishRenderer",
					"JellyFishRenderer::onPause: finish...nid=" + mNativeClassId);
			Log.d("E3dWallpaperService",
					"JellyFishRenderer::onPause: finish...nid=" + mNativeClassId);
		}

		// The thread is stopped, interrupted and dropped only when getRecordStatus returns false.
		// isOpenBlow is left set, so onResume restarts detection.
		if (isOpenBlow) {
			if (null != recordThread) {
				if (!recordThread.getRecordStatus()) {
					recordThread.stopRecord();
					recordThread.interrupt();
					recordThread = null;
					MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->onPause-》关闭吹一吹");
				}
			}
		}

		if (isOpenBattery) {
			if (null != batteryHandler) {
				// Removing the pending message ends the self-repeating poll until onResume posts a
				// new one; isOpenBattery stays true for that purpose.
				batteryHandler.removeMessages(BATTERY_UPDATE);
				batteryHandler.removeMessages(BATTERY_CLOSE);
				MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->onPause-》关闭电量查询");
			}
		}
	}

	public void onTouchEvent(int action, int pointerId, float x, float y) {
		surfaceTouchEvent(action, pointerId, x, y, mNativeClassId);
	}

	/**
	 * Each setter below sends one code with its string through setParameter on the calling thread;
	 * setLocale sends Locale.toString, such as "en_US".
	 */
	public void setPackageName(String str) {
		setParameter(E3D_PACKAGENAME, str, mNativeClassId);
	}

	public void setVersion(String str) {
		setParameter(E3D_VERSION, str, mNativeClassId);
	}

	public void setLocale(Locale locale) {
		setParameter(E3D_LOCALE, locale.toString(), mNativeClassId);
	}

	public void setChannel(String str) {
		setParameter(E3D_CHANNEL, str, mNativeClassId);
	}

	public void setPowerSaving(String str) {
		setParameter(E3D_POWERSAVING, str, mNativeClassId);
	}

	public String getEngineVersion() {
		return getEngineVersion(mNativeClassId);
	}

	public void setBatteryLevel(String str) {
		setParameter(E3D_BATTERYLEVEL, str, mNativeClassId);
	}

	public void setBlowingLevel(String str) {
		setParameter(E3D_BLOWINGSENSOR, str, mNativeClassId);
	}

	/**
	 * Owns recordThread's lifecycle. MSG_START creates and starts the thread, MSG_STOP stops and
	 * drops it, and each MSG_HIT forwards one blow event.
	 */
	private class BlowHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_START:
				isOpenBlow = true;
				if (null == recordThread) {
					recordThread = new RecordThread(handler, MSG_HIT);
				}
				if (recordThread.getRecordStatus()) {
					if (!recordThread.isAlive()) {
						recordThread.start();
						MelviniaLog.e("e3dlog", TAG + "->开启吹一吹");
					}
				} else {
					MelviniaLog.e("e3dlog", TAG + "->已开启吹一吹");
				}
				break;
			// Every hit sends the fixed level "0", queued through queueEvent.
			case MSG_HIT:
				MelviniaLog.e("e3dlog", TAG + "->吹了啊");
				if (null != mGLSurfaceInterface) {
					mGLSurfaceInterface.queueEvent(new Runnable() {
						@Override
						public void run() {
							// 通知引擎吹一吹事件
							setBlowingLevel("0");
						}
					});
				}
				break;
			// 停止吹一吹
			case MSG_STOP:
				// Clearing the flag keeps onResume from restarting detection.
				isOpenBlow = false;
				if (null != recordThread) {
					if (!recordThread.getRecordStatus()) {
						recordThread.stopRecord();
						recordThread = null;
						MelviniaLog.e("e3dlog", TAG + "->关闭吹一吹");
					}
				}
				break;
			}
		}
	}

	/**
	 * Posts one click record as a UTF-8 URL-encoded form. The response body, a non-200 status and
	 * any exception are all only logged, with no retry.
	 */
	private class HttpRunnable implements Runnable {
		String mObjectName;
		/**
		 * Shadows the outer field, so the value captured when the command arrived is the one sent.
		 */
		String currentPackageName;

		public HttpRunnable(String objectName, String packageName) {
			mObjectName = objectName;
			currentPackageName = packageName;
		}

		@Override
		public void run() {
			try {
				URI url = new URI(
						"https://stats.tracker.example/open_api/trac/request.php");

				HttpPost request = new HttpPost(url);
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("method",
						"tracuseropdynamicresource"));

				params.add(new BasicNameValuePair("appkey",
						GlobalData.current_appkey));

				params.add(new BasicNameValuePair("user_token",
						GlobalData.current_userToken));

				params.add(new BasicNameValuePair("from_package", mContext
						.getPackageName()));
				params.add(new BasicNameValuePair("op_package",
						currentPackageName));

				params.add(new BasicNameValuePair("objname", mObjectName));

				// 事件类型：点击记录
				params.add(new BasicNameValuePair("event",
						String.valueOf(E3D_RECORD_CLICK_ACTION)));

				params.add(new BasicNameValuePair("version_code", ""
						+ Common.getVersionCode(mContext)));

				params.add(new BasicNameValuePair("version_name", Common
						.getVersionName(mContext)));

				params.add(new BasicNameValuePair("published_channel", Common
						.getMetaOfApplication(mContext)));

				params.add(new BasicNameValuePair("language", ""
						+ Common.getLanguage()));
				MelviniaLog.d("e3dlog", TAG + "->op_pacakage:"
						+ currentPackageName + " || getPackageName:"
						+ mContext.getPackageName() + " || mObjectName:"
						+ mObjectName);

				request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

				HttpClient client = MelviNiaHttpClientUtil.getInstance()
						.getDefaultHttpClient();

				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String msg = EntityUtils.toString(response.getEntity());
					MelviniaLog.d("e3dlog", TAG + "->msg:" + msg);
				} else {
					MelviniaLog.e("e3dlog", TAG + "1->统计出错了!");
				}
			} catch (Exception e) {
				e.printStackTrace();
				MelviniaLog.e("e3dlog", TAG + "2->统计出错了!");
			}
		}
	};

	/**
	 * BATTERY_UPDATE sends the level, then reposts itself after batteryFlag milliseconds, so a
	 * 30000 delay sends the level every 30 seconds. Polling continues until BATTERY_CLOSE or
	 * onPause removes the pending message.
	 */
	private class BatteryHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (null != msg) {
				switch (msg.what) {
				case BATTERY_UPDATE:
					setBatteryLevel();
					batteryHandler.sendMessageDelayed(
							batteryHandler.obtainMessage(BATTERY_UPDATE),
							batteryFlag);
					break;
				case BATTERY_CLOSE:
					batteryHandler.removeMessages(BATTERY_UPDATE);
					MelviniaLog.e(Common.MELVINIA_CORE, TAG + "->BATTERY_CLOSE!");
					break;
				}
			}
		}
	}

	/**
	 * Both run inside the native engine under the current handle, with the key passed as given.
	 */
	public byte[] decrypt(byte[] encData, String key) {
		return decrypt(encData, key, mNativeClassId);
	}

	public byte[] encrypt(byte[] input, String key) {
		return encrypt(input, key, mNativeClassId);
	}

	/**
	 * Each native method below that takes nid expects the engine handle; these private onResume
	 * and onPause are overloads used by the lifecycle callbacks above.
	 */
	private native void onResume(int nid);

	private native void onPause(int nid);

	public native void onStop(int nid, boolean isLocked);

	public native void onOffsetsChanged(float xOffset, float yOffset,
			float xStep, float yOffsetStep, int xPixels, int yPixels, int nid);

	/**
	 * Create scene with initial scene name
	 */
	public native void createScene(String sceneType, String archiveName,
			String initSceneName, int nid);

	public native void surfaceChanged(int w, int h, int nid);

	/**
	 * Creates a native engine and returns its handle, which createScene stores in mNativeClassId.
	 */
	public native int surfaceCreated();

	public native void renderOneFrame(int nid);

	public native void surfaceTouchEvent(int action, int idx, float x, float y,
			int nid);

	public native void onTouchEvent(int count, float x, float y, int nid);

	/**
	 * Generic code-and-string channel into the engine, used with the E3D_ codes above.
	 */
	public native void setParameter(int flag, String data, int nid);

	public native void destroyEngine(int nid);

	public native void loadSceneAddictive(String sceneType, String sceneName,
			String archiveName, int nid);

	public native void removeGroup(String groupName, int nid);

	public native String getEngineVersion(int nid);

	public native String getGameObjectPosition(String sceneName,
			String objectName, int nid);

	public native void setScreenLockScene(boolean isLock, String sceneType,
			String arcName, String sceneName, int nid);

	public native byte[] encrypt(byte[] input, String key, int nid);

	public native byte[] decrypt(byte[] input, String key, int nid);

}
