/*
 * Holds the application instance, set in onCreate, for code that has no Context. It also holds a
 * three-thread pool for background work and a handler on the main looper.
 */
package com.xw.Application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: its instance, the pool that runs the screens' background tasks and a handler
 * on the main thread.
 */
public class MyApp extends Application {

	public static Handler handler = new Handler(Looper.getMainLooper());

	private static MyApp instance;

	public ExecutorService coreThreadPool = Executors.newFixedThreadPool(3);

	public static MyApp getInstance() {
		// Returns null until onCreate has run.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
