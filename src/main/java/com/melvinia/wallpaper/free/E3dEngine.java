/*
 * Bridges a live-wallpaper engine to a GL surface view and a JellyFishRenderer that each subclass
 * supplies. Surface callbacks (create, change, destroy, visibility) are forwarded to the view
 * under a private lock. Each surface creation builds a fresh view and a fresh renderer. Wallpaper
 * offsets and touch events are not handled on the calling thread: they are queued onto the view as
 * runnables that call the renderer there. On destroy the engine removes itself from the service's
 * shared static engine list, so locale updates stop reaching it.
 */
package com.melvinia.wallpaper.free;

import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.melvinia.core.GLSurfaceView;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.utils.ConfigFile;
import com.melvinia.utils.GlobalData;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class E3dEngine extends WallpaperService.Engine
{
	float mLastX;
	float mLastY;
	/**
	 * Guards glSurfaceView while onSurfaceCreated swaps it and while the other surface and
	 * visibility callbacks use it.
	 */
	private Object lock = new Object();
	/**
	 * Only appears in log messages within this class.
	 */
	protected int engineId = 0;
	byte mDownClickCnt = 0;
	long mFirstTime = 0;
	long mSecondTime = 0;

	boolean mStopFrame = false;
	protected GLSurfaceView glSurfaceView = null;
	protected JellyFishRenderer mRenderer = null;

	protected WallpaperService mWallpaperService;
	public GLSurfaceView getGLSurfaceView()
	{
		return glSurfaceView;
	}
	public JellyFishRenderer getRenderer()
	{
		return mRenderer;
	}
	/**
	 * Called on every onSurfaceCreated and may return null; in that case no settings are loaded,
	 * but the view is still handed the null value.
	 */
	protected abstract JellyFishRenderer createJellyFishRenderer();

	public E3dEngine(WallpaperService wallpaperService) 
	{
		// Engine is an inner class of WallpaperService, so this qualified super call is required
		// to bind the engine to this service instance.
		wallpaperService.super();
		mWallpaperService = wallpaperService;
	}
	@Override
	public void onCreate(SurfaceHolder surfaceHolder)
	{
		super.onCreate(surfaceHolder);
		// Without this, the wallpaper framework would not deliver events to onTouchEvent below.
		setTouchEventsEnabled(true);
		if (GlobalData._DEBUG)
		{
			Log.d("E3dEngine", "E3dEngine " + engineId + " onCreate()" + engineId);
			Log.d("E3dEngine", "E3dEngine " + engineId + " " + surfaceHolder.toString());
			Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onCreate() " + engineId);
			Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " " + surfaceHolder.toString());
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Locks the same list that onCreateEngine and setLocale lock, so this removal cannot
		// interleave with their iteration.
		synchronized (E3dWallpaperService.engines)
		{
			// remove this engine from list
			if (GlobalData._DEBUG)
			{
				Log.d("E3dEngine", "E3dEngine:onDestroy: remove E3dEngine " + engineId);
				Log.d("E3dWallpaperService", "E3dEngine:onDestroy: remove E3dEngine " + engineId);
			}
			for (Iterator<WeakReference<E3dEngine>> itor = E3dWallpaperService.engines.iterator(); itor.hasNext();)
			{
				// Compares by identity and stops at the first match, since onCreateEngine adds
				// each engine once.
				if (itor.next().get() == this)
				{
					itor.remove();
					break;
				}
			}
		}
		if (glSurfaceView != null)
		{
			// Only the view is torn down here and the field stays set; nothing runs for an engine
			// whose surface was never created.
			glSurfaceView.onDetachedFromWindow();
		}
		if (GlobalData._DEBUG)
		{
			Log.d("E3dEngine", "E3dEngine " + engineId + " onDestroy() " + engineId);
			Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onDestroy() " + engineId);
		}
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder surfaceHolder)
	{
		if (GlobalData._DEBUG)
		{
			Log.d("E3dEngine", "E3dEngine " + engineId + " onSurfaceCreated()" + engineId);
			Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onSurfaceCreated() " + engineId);
		}

		synchronized (lock)
		{
			if (glSurfaceView != null)
			{
				// A surface created again gets a new view: the old one's GL thread ends first.
				glSurfaceView.onDetachedFromWindow();
			}
			// The calls below run in a fixed order: client version 2, then renderer creation and
			// settings, then setRenderer and render mode, and only last is surfaceCreated
			// forwarded to the view.
			glSurfaceView = new GLSurfaceView(surfaceHolder);

			if (glSurfaceView != null)
			{
				glSurfaceView.setEGLContextClientVersion(2);
			}

			// A new renderer is made each time; runnables queued earlier keep the renderer they
			// captured.
			mRenderer = createJellyFishRenderer();

			if (mRenderer != null)
			{
				// initSettingItem writes into mRenderer, so it runs only when the factory returned
				// one.
				initSettingItem();
			}
			if (glSurfaceView != null)
			{
				glSurfaceView.setRenderer(mRenderer);
				glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
				glSurfaceView.surfaceCreated(surfaceHolder);
			}
		}

	}

	protected void initSettingItem()
	{
		// The cached scene configuration wins; the bundled asset copy is read only when the cache
		// yields null.
		mRenderer.mSettingItem = ConfigFile
				.getTopSettingFromCache(mWallpaperService.getApplicationContext(), ConfigFile.SCENE_CONFIG);
		if (mRenderer.mSettingItem == null)
		{
			if (GlobalData._DEBUG)
			{
				Log.i(GlobalData.LOG_TAG, "E3dEngine onSurfaceCreated cache is null");
			}
			mRenderer.mSettingItem = ConfigFile
					.getTopSettingFromAssets(mWallpaperService.getApplicationContext(), ConfigFile.SCENE_CONFIG);
		}
		else
		{
			if (GlobalData._DEBUG)
			{
				Log.i(GlobalData.LOG_TAG, "E3dEngine onSurfaceCreated cache has something");
			}
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
	{
		if (GlobalData._DEBUG)
		{
			Log.d("E3dEngine", "E3dEngine " + engineId + " onSurfaceChanged() " + engineId);
			Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onSurfaceChanged() " + engineId);
		}

		synchronized (lock)
		{
			if (glSurfaceView != null)
			{
				glSurfaceView.surfaceChanged(surfaceHolder, format, width, height);
			}
		}
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder surfaceHolder)
	{
		if (GlobalData._DEBUG)
		{
			Log.d("E3dEngine", "E3dEngine " + engineId + " onSurfaceDestroyed()" + engineId);
			Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onSurfaceDestroyed() " + engineId);
		}

		synchronized (lock)
		{
			if (glSurfaceView != null)
			{
				glSurfaceView.surfaceDestroyed(surfaceHolder);
			}
		}
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
		if (GlobalData._DEBUG)
		{
			Log.d("E3dEngine", "E3dEngine " + engineId + " onVisibilityChanged() visible " + visible + " id " + engineId);
			Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onVisibilityChanged() visible " + visible
					+ " id " + engineId);
		}

		// Base visibility handling runs first, and only then is the view told, under the same lock
		// used for surface replacement.
		super.onVisibilityChanged(visible);
		synchronized (lock)
		{
			if (glSurfaceView != null)
			{
				glSurfaceView.onVisibilityChanged(visible);
			}
		}
	}
	/**
	 * Takes no lock and does nothing before the first surface exists.
	 */
	public void requestRender()
	{
		if (glSurfaceView != null)
		{
			glSurfaceView.requestRender();

		}
	}

	@Override
	public void onOffsetsChanged(final float xOffset, final float yOffset, final float xStep, final float yStep, final int xPixels, final int yPixels)
	{
		if (GlobalData._DEBUG)
		{
			Log.d("offset", "E3dEngine " + engineId + " onOffsetsChanged() " + xOffset + ", " + yOffset + ", " + xStep + ", " 
					+ yStep + ", " + xPixels + ", " + yPixels);
		}
		// Offsets are forwarded only once a renderer exists; the runnable captures the renderer
		// that is current at queue time and calls it on the GL thread.
		if (mRenderer != null)
		{
			glSurfaceView.queueEvent(new Runnable()
			{
				JellyFishRenderer renderer = mRenderer;
				@Override
				public void run()
				{
					if (renderer != null)
					{
						// Passes the renderer's own mNativeClassId back to it along with the six
						// offset values.
						renderer.onOffsetsChanged(xOffset,
								yOffset,
								xStep,
								yStep,
								xPixels,
								yPixels,
								renderer.mNativeClassId);
					}
				}
			});
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{

		// Example: getAction() 0x0105 gives action 5 (ACTION_POINTER_DOWN) and pointerIndex 1 from
		// the high byte; a plain ACTION_DOWN of 0x0000 gives index 0.
		final int action = (event.getAction() & MotionEvent.ACTION_MASK);
		final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		final int pointerId = event.getPointerId(pointerIndex);
		int count = 0;
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				// Coordinates and pointer id are copied into finals now, because the runnable runs
				// later on the GL thread and does not keep the event.
				final float x = event.getX(pointerIndex);
				final float y = event.getY(pointerIndex);
				if (mRenderer != null)
				{
					glSurfaceView.queueEvent(new Runnable()
					{
						JellyFishRenderer renderer = mRenderer;
						@Override
						public void run()
						{
							if (renderer != null)
							{
								renderer.onTouchEvent(
										action,
										pointerId, x, y);
							}
						}
					});
				}
				break;
			}
			// Release-type actions take the same path as presses; the renderer tells them apart by
			// the action code passed through.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
			{
				final float x = event.getX(pointerIndex);
				final float y = event.getY(pointerIndex);
				if (mRenderer != null)
				{
					glSurfaceView.queueEvent(new Runnable()
					{
						JellyFishRenderer renderer = mRenderer;
						@Override
						public void run()
						{
							if (renderer != null)
							{
								renderer.onTouchEvent(
										action,
										pointerId, x, y);
							}
						}
					});
				}
				break;
			}
			case MotionEvent.ACTION_MOVE:
				// A move carries every active pointer, so one runnable is queued per pointer, each
				// with that pointer's id and position but the same ACTION_MOVE code.
				count = event.getPointerCount();
				for (int i = 0; i < count; i++)
				{
					final int id2 = event.getPointerId(i);
					final float x = event.getX(i);
					final float y = event.getY(i);
					if (mRenderer != null)
					{
						glSurfaceView.queueEvent(new Runnable()
						{
							JellyFishRenderer renderer = mRenderer;
							@Override
							public void run()
							{

								if (renderer != null)
								{
									renderer.onTouchEvent(
											action, id2,
											x,
											y);
								}
							}
						});
					}
				}
				break;
			default:
				break;
		}
		// Base handling runs for every event, whether or not anything was queued.
		super.onTouchEvent(event);
	}


}
