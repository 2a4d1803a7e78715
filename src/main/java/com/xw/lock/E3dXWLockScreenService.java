/*
 * Keeps a sticky background service that listens for screen on/off and the app's own show/hide
 * lock broadcasts, and decides when the animated lock screen appears. onCreate builds the
 * LockScreenManager and NativeLockScreenView, registers ScreenStateReceiver, adds a small overlay
 * window and tries to enter the foreground. The receiver sends each action to showLockScreen or
 * hideLockScreen, or only pauses or resumes rendering when a lock is already up. Every decision
 * reads static flags in AppConstants2 (isInCall, isLockBlocked, isLockShowing), which
 * LockBroadcastReceiver and NativeLockActivity also write. onDestroy undoes the setup and starts
 * the service again.
 */
package com.xw.lock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.melvinia.wallpaper.free.E3dWallpaperService;
import com.xw.calteza.R;
import com.calteza.util.ActionConstants;
import com.calteza.util.AppConstants2;
import com.calteza.util.MiuiHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class E3dXWLockScreenService extends Service {
	private static final String TAG = E3dXWLockScreenService.class
			.getSimpleName();
	/**
	 * Signatures for the reflective lookup: startForeground(int, Notification) and
	 * stopForeground(boolean).
	 */
	private static final Class[] startForegroundParamTypes = new Class[] {
			int.class, Notification.class };
	private static final Class[] stopForegroundParamTypes = new Class[] {
			boolean.class };

	/**
	 * Process-wide flag reached only through setLockActive and getLockActive; no code in this
	 * service reads it.
	 */
	private static boolean lockActive = false;

	private Method startForegroundMethod;
	private Method stopForegroundMethod;

	/**
	 * Reused argument arrays, filled in just before each reflective invoke.
	 */
	private Object[] startForegroundArgs = new Object[2];
	private Object[] stopForegroundArgs = new Object[1];

	private NotificationManager notificationManager;

	private ScreenStateReceiver screenReceiver;
	private LockScreenManager lockScreen;
	private NativeLockScreenView lockScreenView;
	/**
	 * Static so the same view and window settings are still reachable in onDestroy, which passes
	 * showKeepAliveWindow to removeView.
	 */
	static RelativeLayout showKeepAliveWindow;
	static RelativeLayout floatView;

	static WindowManager windowManager;
	static WindowManager.LayoutParams layoutParams;

	private static String cachedText;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		lockScreen = new LockScreenManager(this);
		lockScreenView = new NativeLockScreenView(this);

		// One receiver covers both the system screen actions and the app's show/hide actions, so
		// all four are handled in a single onReceive.
		screenReceiver = new ScreenStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(ActionConstants.ACTION_SHOW_LOCK);
		filter.addAction(ActionConstants.ACTION_HIDE_LOCK);

		registerReceiver(screenReceiver, filter);
		// The overlay must be added here, because onDestroy always removes it.
		setupKeepAliveWindow();
		setupForeground();
	}

	void setupKeepAliveWindow() {
		layoutParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getApplication().getSystemService(
				getApplication().WINDOW_SERVICE);
		// A system-alert overlay that never takes focus, sized to its content, centred at the
		// bottom and raised 160 px from the bottom edge.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		layoutParams.x = 0;
		layoutParams.y = 160;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// Inflated with no parent because the window manager becomes its parent in addView.
		showKeepAliveWindow = (RelativeLayout) LayoutInflater.from(
				getApplication()).inflate(R.layout.keep_alive, null);
		floatView = (RelativeLayout) showKeepAliveWindow
				.findViewById(R.id.floatview);

		windowManager.addView(showKeepAliveWindow, layoutParams);

	}

	private void setupForeground() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		try {
			// If either lookup fails, both methods stay null, and notifyForeground and
			// cancelForegroundNotification fall back to posting or cancelling through
			// NotificationManager.
			startForegroundMethod = E3dWallpaperService.class.getMethod(
					"startForeground", startForegroundParamTypes);
			stopForegroundMethod = E3dWallpaperService.class.getMethod(
					"stopForeground", stopForegroundParamTypes);

		} catch (NoSuchMethodException e) {
			stopForegroundMethod = null;
			startForegroundMethod = null;
		}

		// Uses id 0 with an empty Notification; onDestroy cancels the same id 0.
		notifyForeground(0, new Notification());
	}

	/**
	 * With the reflected method, it invokes it on this service, prints any error and returns
	 * without posting. Without it, it posts the notification normally.
	 */
	private void notifyForeground(int id, Notification notification) {
		if (startForegroundMethod != null) {
			startForegroundArgs[0] = Integer.valueOf(id);
			startForegroundArgs[1] = notification;

			try {
				startForegroundMethod.invoke(this, startForegroundArgs);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return;
		}
		notificationManager.notify(id, notification);
	}

	private void cancelForegroundNotification(int id) {
		if (stopForegroundMethod != null) {
			// TRUE is passed so that stopForeground also removes the notification.
			stopForegroundArgs[0] = Boolean.TRUE;

			try {
				stopForegroundMethod.invoke(this, stopForegroundArgs);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return;
		}
		notificationManager.cancel(id);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only ACTION_SHOW_LOCK starts are forwarded, and the receiver treats them like screen-on.
		// A null intent or any other start only keeps the service running.
		if (intent != null && ActionConstants.ACTION_SHOW_LOCK.equals(intent.getAction()))
			screenReceiver.onReceive(this, intent);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Teardown follows the onCreate setup: foreground notification, receiver, then overlay
		// window.
		cancelForegroundNotification(0);
		unregisterReceiver(screenReceiver);
		windowManager.removeView(showKeepAliveWindow);
		// Restart the service so the lock screen keeps working
		startService(new Intent(this, E3dXWLockScreenService.class));
	}

	public static void setLockActive(boolean isLockActive) {
		lockActive = isLockActive;
	}

	public static boolean getLockActive() {
		return lockActive;
	}

	private void showLockScreen() {
		// The lock only shows when "pre_clock" in the "pre_magic" prefs is true. Because the
		// default is false, nothing shows until that value is set.
		SharedPreferences prfs = getSharedPreferences("pre_magic",
				Context.MODE_PRIVATE);
		boolean isEnableLock = prfs.getBoolean("pre_clock", false);

		if (isEnableLock) {

			// On Xiaomi devices whose MIUI version reports V6 and where MiuiHelper says float
			// windows are not allowed, the full-screen NativeLockActivity is used instead of the
			// overlay. NEW_TASK is needed to start an activity from a Service context.
			if ("Xiaomi".equals(Build.BRAND) && "V6".equalsIgnoreCase(MiuiHelper.getMiuiVersion())
					&& !MiuiHelper.canShowFloatWindow(this)) {
				Intent intent = new Intent(this, NativeLockActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				AppConstants2.isLockShowing = true;
			} else {
				// hideLockScreen sets lockScreenView to null after stopping it, so the next show
				// builds a fresh view with its own renderer.
				if (lockScreen == null) {
					lockScreen = new LockScreenManager(this);
				}
				if (lockScreenView == null) {
					lockScreenView = new NativeLockScreenView(this);

				}
				lockScreen.setLockView(lockScreenView);
				lockScreen.show();

				lockScreenView.resumeRendering();
				// Set in both branches, so later screen events only pause or resume rendering
				// instead of showing a second lock.
				AppConstants2.isLockShowing = true;

			}

		}
	}

	/**
	 * Acts only when lockScreen exists and isFloat is true, so false does nothing. stopRendering
	 * blocks until the render thread is done, and the view is dropped before lockScreen.hide.
	 */
	private void hideLockScreen(boolean isFloat) {

		if (lockScreen != null) {
			if (isFloat) {
				AppConstants2.isLockShowing = false;
				if (lockScreenView != null) {
					lockScreenView.stopRendering();
					lockScreenView = null;
				}
				lockScreen.hide();
			}
		}
	}

	private class ScreenStateReceiver extends BroadcastReceiver {
		public ScreenStateReceiver() {

		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String strAction = intent.getAction();

			// Example: if the screen goes off while isLockShowing is already true, the lock only
			// pauses rendering. If it is false and there is no call or block, the lock is shown.
			if (strAction.equals(Intent.ACTION_SCREEN_OFF)) {

				if (!AppConstants2.isInCall) {
					if (!AppConstants2.isLockBlocked) {
						if (!AppConstants2.isLockShowing) {
							showLockScreen();

						} else {
							if (lockScreenView != null) {
								lockScreenView.pauseRendering();
							}
						}
					}
				}

			} else if (strAction.equals(Intent.ACTION_SCREEN_ON)
					|| strAction.equals(ActionConstants.ACTION_SHOW_LOCK)) {

				// Screen-on and ACTION_SHOW_LOCK pass the same call and block checks, and an
				// already-showing lock resumes rendering.
				if (!AppConstants2.isInCall) {
					if (!AppConstants2.isLockBlocked) {
						if (!AppConstants2.isLockShowing) {
							showLockScreen();

						} else {

							if (lockScreenView != null) {
								lockScreenView.resumeRendering();
							}
						}
					}

				}
			} else if (strAction.equals(ActionConstants.ACTION_HIDE_LOCK)) {

				// The "isFolat" extra defaults to true, so a broadcast without it, like the ones
				// from LockBroadcastReceiver, hides the overlay.
				hideLockScreen(intent.getBooleanExtra("isFolat", true));
			}

		}

	}
}
