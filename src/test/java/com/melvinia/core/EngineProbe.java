/*
 * Lets tests on the JVM drive the GL view step by step. startView brings a renderer to the point
 * where its scene exists, drain blocks until the GL thread has run its queue, and waitFor polls a
 * condition the GL thread makes true. describe reads the native engine's record for a renderer's
 * handle. Tests therefore pair drain, which flushes queued calls, with describe, which checks what
 * arrived.
 */
package com.melvinia.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test helper: starts a GL view with its renderer and scene, reads the state the engine stand-in
 * (stubs/native/melvinia_core.c) keeps for a handle, and waits for a GL thread to run what was
 * queued before.
 */
public final class EngineProbe {

	/** The stand-in's state of handle nid as text, "none" when it holds no such handle. */
	public static native String describe(int nid);

	/** Returns once every event queued on view so far has run. */
	public static void drain(GLSurfaceInterface view) throws InterruptedException {
		// The latch is counted down by an event queued behind all earlier ones, so its release
		// marks that those have run.
		final CountDownLatch done = new CountDownLatch(1);
		view.queueEvent(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		// Fails the test after 5 s instead of hanging when the GL thread has stalled or stopped.
		assertTrue("GL thread did not run the queue", done.await(5, TimeUnit.SECONDS));
	}

	/** Waits up to 5 s for the condition, which the GL thread makes true. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		// Polls every 10 ms. The condition is read once more after the loop, so it still passes if
		// it turns true just at the deadline.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/**
	 * Sets the (non-wallpaper) renderer on the view, creates its fake surface at width x height and
	 * the renderer's scene, and returns once the GL thread has run all that.
	 */
	public static void startView(JellyFishGLSurfaceView20 view, final JellyFishRenderer renderer,
			int width, int height) throws InterruptedException {
		view.setRenderer(renderer);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// The fake holder does not call its callbacks by itself, so they are called by hand;
		// surfaceChanged is what gives the renderer its width and height.
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		}
		view.queueEvent(() -> renderer.createScene());
		// mNativeClassId turns non-zero once createScene has a handle, and mWidth matches once
		// surfaceChanged has reached the renderer. The drain then flushes whatever those steps
		// queued.
		waitFor(() -> renderer.mNativeClassId != 0 && renderer.mWidth == width);
		drain(view);
	}

	private EngineProbe() {
	}
}
