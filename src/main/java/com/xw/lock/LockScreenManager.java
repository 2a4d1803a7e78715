/*
 * Builds one full-screen, translucent overlay layout in the constructor and reuses it. show and
 * hide add and remove the lock view with that layout, and the showing flag keeps the two calls
 * paired. setLockView must be called before the first show.
 */
package com.xw.lock;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the lock view as a full-screen overlay window and removes it again.
 */
public class LockScreenManager {
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private View lockView;
	private boolean showing = false;

	public LockScreenManager(Context context) {
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		// From Android O, apps can only put up overlay windows with TYPE_APPLICATION_OVERLAY;
		// older releases take TYPE_SYSTEM_ERROR.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		}
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
	}

	public void setLockView(View view) {
		lockView = view;
	}

	public void show() {
		// WindowManager rejects adding a view that is already added, so a second show does
		// nothing.
		if (!showing) {
			windowManager.addView(lockView, layoutParams);
			showing = true;
		}
	}

	public void hide() {
		if (showing) {
			windowManager.removeView(lockView);
			showing = false;
		}
	}
}
