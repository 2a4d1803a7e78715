/*
 * A layout SurfaceView registers itself as its holder's callback and forwards every surface event
 * to the GLSurfaceView port, so the port's GL thread follows the surface's lifecycle. e3dResume,
 * e3dPause and e3dDestroy map the host's lifecycle onto visibility changes and teardown. Touches
 * are copied into plain values on the UI thread and reach the renderer as queued events, after any
 * events already waiting.
 */
package com.melvinia.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The engine's view for layouts: a SurfaceView whose holder drives a GLSurfaceView port, so the
 * renderer runs on that port's GL thread. Touches are queued to the renderer.
 */
public class JellyFishGLSurfaceView20 extends SurfaceView implements GLSurfaceInterface,
		SurfaceHolder.Callback {

	private final GLSurfaceView mGLSurfaceView;
	private JellyFishRenderer mRenderer;

	public JellyFishGLSurfaceView20(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The port is built before the callback is added, so it already exists when the first
		// surface callback arrives.
		mGLSurfaceView = new GLSurfaceView(getHolder());
		getHolder().addCallback(this);
	}

	public void setRenderer(JellyFishRenderer renderer) {
		mRenderer = renderer;
		// The client version is set before setRenderer starts the GL thread.
		mGLSurfaceView.setEGLContextClientVersion(2);
		mGLSurfaceView.setRenderer(renderer);
	}

	/** Takes android.opengl.GLSurfaceView.RENDERMODE_WHEN_DIRTY (0) or RENDERMODE_CONTINUOUSLY (1). */
	public void setRenderMode(int renderMode) {
		mGLSurfaceView.setRenderMode(renderMode);
	}

	public void requestRender() {
		mGLSurfaceView.requestRender();
	}

	@Override
	public void queueEvent(Runnable r) {
		mGLSurfaceView.queueEvent(r);
	}

	public void e3dResume() {
		mGLSurfaceView.onVisibilityChanged(true);
	}

	public void e3dPause() {
		mGLSurfaceView.onVisibilityChanged(false);
	}

	public void e3dDestroy() {
		mGLSurfaceView.onDetachedFromWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// This blocks until the GL thread has ended. If e3dDestroy already ran, the port returns
		// at once.
		mGLSurfaceView.onDetachedFromWindow();
		super.onDetachedFromWindow();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mGLSurfaceView.surfaceCreated(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		mGLSurfaceView.surfaceChanged(holder, format, w, h);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mGLSurfaceView.surfaceDestroyed(holder);
	}

	/** Decoded as E3dEngine.onTouchEvent does: action, pointer id and position per pointer. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The field is read once, so every event queued for this touch goes to the same renderer.
		final JellyFishRenderer renderer = mRenderer;
		if (renderer == null) {
			return true;
		}
		final int action = event.getActionMasked();
		// A move reports every pointer, while other actions report only the pointer at
		// getActionIndex. For example, two fingers moving queue two events that share one action.
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				queueTouch(renderer, action, event.getPointerId(i), event.getX(i), event.getY(i));
			}
		} else {
			int index = event.getActionIndex();
			queueTouch(renderer, action, event.getPointerId(index), event.getX(index),
					event.getY(index));
		}
		// Returning true even without a renderer keeps the rest of the gesture coming to this
		// view.
		return true;
	}

	private void queueTouch(final JellyFishRenderer renderer, final int action, final int id,
			final float x, final float y) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				// The action, id and coordinates were copied into finals because the MotionEvent
				// is reused once onTouchEvent returns.
				renderer.onTouchEvent(action, id, x, y);
			}
		});
	}
}
