/*
 * View form of the lock animation, for the overlay that LockScreenManager shows. It inflates the
 * lock layout into itself and attaches a LockRender to the GL surface. Its stop, resume and pause
 * methods queue tasks onto the GL thread. stopRendering also blocks its caller until the volatile
 * rendering flag is false, so the service's hideLockScreen waits for it.
 */
package com.xw.lock;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvinia.core.JellyFishGLSurfaceView20;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.xwRender.LockRender;
import com.xw.calteza.R;

public class NativeLockScreenView extends RelativeLayout {
	private static final String TAG = NativeLockScreenView.class.getSimpleName();

	private Context context;
	JellyFishRenderer renderer;
	private JellyFishGLSurfaceView20 surfaceView;
	volatile boolean rendering = true;

	public NativeLockScreenView(Context context) {
		this(context, null);
	}

	public NativeLockScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Attached to this view, so the inflated GL surface becomes a child of it.
		LayoutInflater.from(context).inflate(R.layout.activity_native_lock,this, true);
		surfaceView = (JellyFishGLSurfaceView20) findViewById(R.id.wallpaper_view);
		setupRenderer();
	}

	private void setupRenderer() {
		// The first boolean is true here and false in NativeLockActivity.
		renderer = new LockRender(this.context, new Handler(),true, false, surfaceView);
		surfaceView.setRenderer(renderer);
		surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		findViewById(R.id.title_layout).setVisibility(View.GONE);
	}

	/**
	 * Blocks the calling thread in 50 ms sleeps; afterwards the service discards this view and
	 * builds a new one for the next show.
	 */
	public void stopRendering() {
		if (surfaceView != null) {
			surfaceView.queueEvent(new LockViewStopTask(this));
		}

		// Wait until the render thread has released the renderer
		while (rendering) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}

	}

	/**
	 * Non-blocking: it queues the task and returns at once, and pauseRendering works the same way.
	 */
	public void resumeRendering() {

		if (surfaceView != null) {

			surfaceView.queueEvent(new LockViewResumeTask(this));

		}

	}

	public void pauseRendering() {
		if (surfaceView != null) {
			surfaceView.queueEvent(new LockViewPauseTask(this));
		}

	}
}
