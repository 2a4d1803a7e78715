/*
 * Hosts the wallpaper engines and keeps process-wide static handles: a weak reference to the
 * running service and a list of weak references to each engine it creates. Subclasses supply the
 * engine and the resource setup. onCreate builds resources and registers a locale-change receiver,
 * and onDestroy undoes both and empties the list. On a system locale change the receiver walks the
 * list and queues setLocale onto each live engine's GL thread, while engines remove themselves
 * when destroyed and every list access locks on the list.
 */
package com.melvinia.wallpaper.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.melvinia.core.GLSurfaceView;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.utils.GlobalData;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Locale;

/**
 * WallpaperService类
 */

public abstract class E3dWallpaperService extends WallpaperService
{
	/**
	 * Only logged, and reset to zero in onCreate.
	 */
	int gCount = 0;
	/**
	 * Held weakly so the static field does not keep the service alive; cleared and nulled in
	 * onDestroy.
	 */
	public static WeakReference<E3dWallpaperService> theService = null;
	public static LinkedList<WeakReference<E3dEngine>> engines = new LinkedList<WeakReference<E3dEngine>>();
	// Method for create resource
	protected abstract void createResource();
	// Method for destroy resource
	protected abstract void destroyResource();
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		if (GlobalData._DEBUG)
		{
			Log.d("E3dWallpaperService", "----------------------------------------------------------------------------------------------------------- ");
			Log.d("E3dWallpaperService", "E3dWallpaperService::onCreate(), gCount=" + gCount);
		}
		theService = new WeakReference<E3dWallpaperService>(this);
		// Subclass resources are built once per service creation and released first thing in
		// onDestroy.
		createResource();
		IntentFilter filter =new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
		// Paired with unregisterReceiver in onDestroy; the filter admits only
		// ACTION_LOCALE_CHANGED.
		registerReceiver(mLocaleReceiver, filter);
		gCount = 0;
	}

	@Override
	public void onDestroy()
	{
		destroyResource();
		if (theService != null)
		{
			theService.clear();
			theService = null;
		}
		
		synchronized (engines)
		{
			// Clears each reference before emptying the list; engines that are still alive are not
			// destroyed by this.
			for (WeakReference<E3dEngine> e : engines)
			{
				if (e.get() != null)
				{
					e.clear();
				}
			}
			engines.clear();
		}
		if (GlobalData._DEBUG)
		{
			Log.d("E3dWallpaperService", "E3dWallpaperService::onDestroy(), gCount=" + gCount);
		}
		unregisterReceiver(mLocaleReceiver);
		super.onDestroy();
	}
	@Override
	public Engine onCreateEngine()
	{
		// createEngine must return an E3dEngine, otherwise this cast throws ClassCastException.
		E3dEngine engine = (E3dEngine) createEngine();
		if (GlobalData._DEBUG)
		{
			Log.d("E3dWallpaperService", "E3dWallpaperService::onCreateEngine(), gCount=" + gCount);
		}
		synchronized (engines)
		{
			// Stored weakly so the list does not keep an engine alive after the framework drops
			// it.
			engines.addLast(new WeakReference<E3dEngine>(engine));
		}
		return engine;
	}
	
	protected abstract Engine createEngine();
	
	 protected BroadcastReceiver mLocaleReceiver =new BroadcastReceiver()
	    {
	        @Override
	        public void onReceive(Context context, Intent intent)
	        {
	            if(GlobalData._DEBUG)
	            	Log.d("E3dWallpaperService", "mLocaleReceiver onReceive intent.getAction(): " + intent.getAction());
	               
	            // Checks the action again even though the filter admits only this one.
	            if(intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED))
	            {
	                // Passes the new default locale as read at broadcast time.
	                setLocale(Locale.getDefault());
					if (GlobalData._DEBUG)
						Log.d("E3dWallpaperService", "mLocaleReceiver onReceive locale: " + Locale.getDefault().toString());
	            }
	        }
	    };

	    protected void setLocale(final Locale locale)
	    {
	    	synchronized (engines)
	    	{
				if (GlobalData._DEBUG)
				{
					Log.d("E3dWallpaperService", "setLocale: begin to synchronize info to other " + engines.size());
					Log.d("E3dWallpaperService", "setLocale: '" + locale.toString() + "'");
				}
	    		int count = 0;
	    		for (WeakReference<E3dEngine> e_wr : engines)
	    		{
	    			E3dEngine e = e_wr.get();
	    			// Engines that were collected, have no surface yet, or have no renderer are
	    			// skipped and not counted.
	    			if (e ==null) continue;
	    			
	    			GLSurfaceView v = e.getGLSurfaceView();
	    			if (v == null) continue;
	    			
	    			final JellyFishRenderer renderer = e.getRenderer();
	    			if (renderer == null) continue;

	    			// The renderer is called on its GL thread rather than on the receiver's
	    			// thread.
	    			v.queueEvent(new Runnable()
					{
						@Override
						public void run()
						{
							renderer.setLocale(locale);
						}
					});
					count++;
	    		}
				if (GlobalData._DEBUG)
				{
					Log.d("E3dWallpaperService", "setLocale: finish to synchronize info to other [" + count + "]");
				}
	    	}
	    }
}
