/*
 * UI-thread callbacks and a single GL thread share one monitor, this object. The surface,
 * visibility and detach calls set flags and call notifyAll. guardedRun reads those flags under the
 * same lock, picks one queued event or one action, and then runs it outside the lock. On each pass
 * the order is: events, then teardown, then exit, then create, resize and draw. setRenderer starts
 * the thread, so it must be called before surface callbacks can take effect. surfaceDestroyed and
 * onDetachedFromWindow block their caller until the GL thread has released the surface or has
 * ended.
 */
package com.melvinia.core;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLSurfaceView port that is not a View: the SurfaceHolder it is built on (a wallpaper's, or a
 * SurfaceView's) drives it through the surface callbacks. It owns one GL thread, which runs queued
 * events first and in order, then the renderer callbacks on an EGL14 context. The renderer's
 * resume and pause wait until its surface and scene have been created.
 */
public class GLSurfaceView implements GLSurfaceInterface {

	public interface E3dRenderer {
		void onSurfaceCreated(GL10 gl, EGLConfig config);

		void onSurfaceChanged(GL10 gl, int width, int height);

		void onDrawFrame(GL10 gl);

		void onSurfaceDestroyed();

		void onResume();

		void onPause();
	}

	public static final int RENDERMODE_WHEN_DIRTY = 0;
	public static final int RENDERMODE_CONTINUOUSLY = 1;
	/**
	 * After each frame swap in continuous mode the thread waits this long, which gives at most
	 * about 62 frames per second (1000 / 16). Any notifyAll ends the wait early.
	 */
	private static final long FRAME_MS = 16;
	/** What the GL thread does next, besides events. */
	private static final int CREATE = 1;
	private static final int CHANGE = 2;
	private static final int DRAW = 3;
	private static final int DESTROY = 4;

	private final SurfaceHolder mHolder;
	private E3dRenderer mRenderer;
	/**
	 * This goes into EGL_CONTEXT_CLIENT_VERSION in createEgl, so a change only takes effect at the
	 * next CREATE.
	 */
	private int mClientVersion = 2;
	private Thread mGLThread;

	/**
	 * FIFO queue guarded by this. The GL thread runs one entry per loop pass, ahead of every other
	 * action, so the queue drains before any create, resize or draw.
	 */
	private final ArrayList<Runnable> mEvents = new ArrayList<Runnable>();
	/**
	 * Resume and pause events queued while no surface is up. After CREATE they move, in order, to
	 * the front of mEvents.
	 */
	private final ArrayList<Runnable> mHeldEvents = new ArrayList<Runnable>();
	/**
	 * Set only by the holder callbacks. It tells whether the platform surface exists.
	 */
	private boolean mHasSurface;
	/**
	 * Changed only by the GL thread. It is true between a finished CREATE and a finished DESTROY,
	 * while EGL objects and the renderer's surface exist.
	 */
	private boolean mSurfaceUp;
	/**
	 * Blocks create, resize and draw, but queued events and teardown still run while it is set.
	 */
	private boolean mPaused;
	private boolean mExit;
	/**
	 * Set in the finally block, so waiters in surfaceDestroyed stop even when the thread has ended
	 * for any reason.
	 */
	private boolean mThreadDone;
	private boolean mSizeChanged;
	/**
	 * Starts true so the first frame is drawn even in RENDERMODE_WHEN_DIRTY.
	 */
	private boolean mRequestRender = true;
	private int mRenderMode = RENDERMODE_CONTINUOUSLY;
	private int mWidth;
	private int mHeight;

	private EGLDisplay mEglDisplay;
	private EGLContext mEglContext;
	private EGLSurface mEglSurface;

	public GLSurfaceView(SurfaceHolder holder) {
		mHolder = holder;
	}

	public void setEGLContextClientVersion(int version) {
		mClientVersion = version;
	}

	/** Sets the renderer and starts the GL thread. */
	public void setRenderer(E3dRenderer renderer) {
		// The renderer is assigned before the thread starts, so the thread's first read sees it.
		mRenderer = renderer;
		mGLThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// An InterruptedException from a wait ends the loop without a report. The finally
				// block still marks the thread done and wakes all waiters.
				try {
					guardedRun();
				} catch (InterruptedException e) {
				} finally {
					synchronized (GLSurfaceView.this) {
						mThreadDone = true;
						GLSurfaceView.this.notifyAll();
					}
				}
			}
		}, "GLThread");
		// Being a daemon, this thread does not keep the process alive on its own.
		mGLThread.setDaemon(true);
		mGLThread.start();
	}

	public synchronized void setRenderMode(int renderMode) {
		mRenderMode = renderMode;
		notifyAll();
	}

	public synchronized void requestRender() {
		// This has an effect only in RENDERMODE_WHEN_DIRTY. In continuous mode the flag is cleared
		// on every draw anyway.
		mRequestRender = true;
		notifyAll();
	}

	@Override
	public synchronized void queueEvent(Runnable r) {
		mEvents.add(r);
		notifyAll();
	}

	public synchronized void surfaceCreated(SurfaceHolder holder) {
		mHasSurface = true;
		notifyAll();
	}

	public synchronized void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// The size is stored even before a surface is up. CREATE recomputes mSizeChanged from
		// these fields, so the size is not lost.
		mWidth = w;
		mHeight = h;
		mSizeChanged = true;
		notifyAll();
	}

	/** Returns once the GL thread has let go of the surface. */
	public synchronized void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
		notifyAll();
		// The wait ends when the GL thread has run DESTROY, when the thread has ended, or at once
		// when the caller is the GL thread itself, which would otherwise wait on itself forever.
		while (mSurfaceUp && !mThreadDone && Thread.currentThread() != mGLThread) {
			try {
				wait();
			} catch (InterruptedException e) {
				// The interrupt flag is restored and the method returns without waiting for the
				// release.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			synchronized (this) {
				mPaused = false;
				// In RENDERMODE_WHEN_DIRTY this forces one fresh frame after resuming.
				mRequestRender = true;
			}
			queueVisibilityEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.onResume();
				}
			});
		} else {
			queueVisibilityEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.onPause();
				}
			});
			synchronized (this) {
				mPaused = true;
			}
		}
	}

	/** Queues a resume or pause, held until the surface is up. */
	private synchronized void queueVisibilityEvent(Runnable r) {
		(mSurfaceUp ? mEvents : mHeldEvents).add(r);
		// A held event alone gives the GL thread no work; it runs only after the next CREATE.
		notifyAll();
	}

	/** Runs the pending events, lets go of the surface and ends the GL thread. */
	public void onDetachedFromWindow() {
		Thread t;
		// Clearing mGLThread makes a second call find null and skip the join. Before returning,
		// the GL thread still drains mEvents and runs DESTROY if a surface is up.
		synchronized (this) {
			t = mGLThread;
			mGLThread = null;
			mExit = true;
			notifyAll();
		}
		// The join is skipped when called on the GL thread, which cannot join itself.
		if (t != null && t != Thread.currentThread()) {
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Example: a surface arrives while paused, so the loop waits. A resume clears mPaused and
	 * queues onResume into mHeldEvents. The next pass picks CREATE. After that, the held onResume
	 * runs first, then CHANGE with the stored size, then DRAW.
	 */
	private void guardedRun() throws InterruptedException {
		while (true) {
			Runnable event = null;
			// 0 means no action; only one of event and action is set when the inner loop breaks.
			int action = 0;
			int w = 0;
			int h = 0;
			synchronized (this) {
				while (true) {
					if (!mEvents.isEmpty()) {
						event = mEvents.remove(0);
						break;
					}
					// This check comes before the exit check, so the surface is always released
					// before the thread returns.
					if (mSurfaceUp && (!mHasSurface || mExit)) {
						action = DESTROY;
						break;
					}
					if (mExit) {
						return;
					}
					if (mHasSurface && !mPaused) {
						if (!mSurfaceUp) {
							action = CREATE;
							break;
						}
						if (mSizeChanged) {
							mSizeChanged = false;
							action = CHANGE;
							w = mWidth;
							h = mHeight;
							break;
						}
						// With a zero size nothing is drawn, and mRequestRender stays true until a
						// real size arrives.
						if (mWidth > 0 && mHeight > 0
								&& (mRenderMode == RENDERMODE_CONTINUOUSLY || mRequestRender)) {
							mRequestRender = false;
							action = DRAW;
							break;
						}
					}
					wait();
				}
			}
			if (event != null) {
				// The event runs outside the lock, so callers of the synchronized methods are not
				// blocked while it runs.
				event.run();
				continue;
			}
			switch (action) {
			case CREATE:
				createEgl();
				// The GL10 and EGLConfig arguments are always null here, so renderers must not use
				// them.
				mRenderer.onSurfaceCreated(null, null);
				synchronized (this) {
					// mSurfaceUp is set only after onSurfaceCreated has returned, so
					// queueVisibilityEvent keeps holding events until then.
					mSurfaceUp = true;
					mEvents.addAll(0, mHeldEvents);
					mHeldEvents.clear();
					// This forces a CHANGE with the last known size even if surfaceChanged came
					// before creation. For example, surfaceChanged(1080, 1920) followed by CREATE
					// leads to onSurfaceChanged(1080, 1920).
					mSizeChanged = mWidth > 0 && mHeight > 0;
				}
				break;
			case CHANGE:
				mRenderer.onSurfaceChanged(null, w, h);
				break;
			case DRAW:
				mRenderer.onDrawFrame(null);
				EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
				synchronized (this) {
					if (mRenderMode == RENDERMODE_CONTINUOUSLY && mEvents.isEmpty() && !mExit) {
						// wait releases the lock, so callbacks can proceed during the pause. A new
						// event, a render request or exit calls notifyAll and cuts the pause
						// short.
						wait(FRAME_MS);
					}
				}
				break;
			case DESTROY:
				mRenderer.onSurfaceDestroyed();
				releaseEgl();
				synchronized (this) {
					mSurfaceUp = false;
					// Wakes a surfaceDestroyed caller that is waiting for mSurfaceUp to turn
					// false.
					notifyAll();
				}
				break;
			}
		}
	}

	private void createEgl() {
		// Uses the first config with 8-bit RGB, 16-bit depth and ES 2 rendering. It builds a
		// window surface from mHolder and makes the context current on the GL thread, where all
		// renderer calls run.
		mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		// The major version goes into version[0] and the minor version into version[1].
		EGL14.eglInitialize(mEglDisplay, version, 0, version, 1);
		int[] attribs = { EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
				EGL14.EGL_DEPTH_SIZE, 16, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
				EGL14.EGL_NONE };
		android.opengl.EGLConfig[] configs = new android.opengl.EGLConfig[1];
		int[] num = new int[1];
		EGL14.eglChooseConfig(mEglDisplay, attribs, 0, configs, 0, 1, num, 0);
		int[] contextAttribs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, mClientVersion, EGL14.EGL_NONE };
		mEglContext = EGL14.eglCreateContext(mEglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
				contextAttribs, 0);
		mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, configs[0], mHolder,
				new int[] { EGL14.EGL_NONE }, 0);
		EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
	}

	private void releaseEgl() {
		// The context is unbound before the surface and context are destroyed. The display is then
		// terminated, and the next CREATE initializes it again through createEgl.
		EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
				EGL14.EGL_NO_CONTEXT);
		EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
		EGL14.eglDestroyContext(mEglDisplay, mEglContext);
		EGL14.eglTerminate(mEglDisplay);
	}
}
