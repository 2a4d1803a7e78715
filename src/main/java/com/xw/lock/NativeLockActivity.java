/*
 * Full-screen activity that shows the same LockRender animation in a GL surface, used by the
 * service when an overlay window cannot be shown. Lifecycle callbacks pass resume, pause and stop
 * work to the GL thread through queueEvent tasks. onDestroy blocks until the volatile rendering
 * flag turns false. FinishReceiver clears isLockShowing and closes the activity on
 * ACTION_HIDE_LOCK.
 */
package com.xw.lock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.melvinia.core.JellyFishGLSurfaceView20;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.xwRender.LockRender;
import com.xw.calteza.R;
import com.calteza.util.ActionConstants;
import com.calteza.util.AppConstants2;

public class NativeLockActivity extends Activity implements Handler.Callback {
	private static final String TAG = NativeLockActivity.class.getSimpleName();

	JellyFishRenderer renderer;
	private JellyFishGLSurfaceView20 surfaceView;

	/**
	 * Runs on the main thread; a message with what 1 has its obj shown as text through the
	 * renderer.
	 */
	Handler handler = new Handler(this);

	/**
	 * The flag starts true and is polled in onDestroy, which returns only once it is false. It is
	 * volatile so a write from another thread is seen by the waiting loop.
	 */
	volatile boolean rendering = true;

	private FinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_native_lock);
		surfaceView = (JellyFishGLSurfaceView20) findViewById(R.id.wallpaper_view);
		setupRenderer();
		findViewById(R.id.title_layout).setVisibility(View.GONE);
	}

	private void setupRenderer() {
		// Built with the same arguments as in NativeLockScreenView except the first boolean, which
		// is false here.
		renderer = new LockRender(this, new Handler(), false, false, surfaceView);
		surfaceView.setRenderer(renderer);
		surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	@Override
	protected void onDestroy() {
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
		}
		if (surfaceView != null) {
			// The stop task is queued before the wait loop, which then checks the flag every 50
			// ms.
			surfaceView.queueEvent(new LockActivityStopTask(this));
		}

		// Wait until the render thread has released the renderer
		while (rendering) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered once on the first resume, kept through pauses and unregistered only in
		// onDestroy.
		if (finishReceiver == null) {
			finishReceiver = new FinishReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ActionConstants.ACTION_HIDE_LOCK);
			registerReceiver(finishReceiver, intentFilter);
		}

		if (surfaceView != null) {
			surfaceView.queueEvent(new LockActivityResumeTask(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (surfaceView != null) {
			surfaceView.queueEvent(new LockActivityPauseTask(this));
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key-down, so Activity's default key handling never runs; the screen
		// closes through ACTION_HIDE_LOCK instead.
		return true;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		case 1:
			showMessage(String.valueOf(message.obj));
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	private void showMessage(String message) {

		if (renderer != null && surfaceView != null) {

			// Queued only when both renderer and surface exist, so the text is handed to the GL
			// thread.
			surfaceView.queueEvent(new LockActivityMessageTask(this, message));

		}

	}

	private class FinishReceiver extends BroadcastReceiver {

		public FinishReceiver() {
			super();
		}

		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ActionConstants.ACTION_HIDE_LOCK)) {
				// The flag is cleared before finishing so the next screen event can show the lock
				// again.
				AppConstants2.isLockShowing = false;
				NativeLockActivity.this.finish();
			}
		}

	}

}
