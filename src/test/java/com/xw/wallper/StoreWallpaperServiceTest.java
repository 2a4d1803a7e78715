/*
 * Drives StoreWallpaperService's E3dEngine by hand, in the order a wallpaper host would, using a
 * fake surface holder. It reads the native scene through EngineProbe.describe, a text dump with
 * entries such as scene=, size=, paused= and offsets=, or none once the scene is freed. The
 * renderer starts on its own GL thread, so each test first waits until mNativeClassId is set and
 * the width matches the surface. It then drains the GL queue before reading state. The first test
 * walks one engine through visibility, offsets, touch, a locale change, surface loss and destroy.
 * The others check that a saved work path wins when the engine becomes visible at once, and that
 * an unknown scene config gives an empty scene.
 */
package com.xw.wallper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;

import com.calteza.util.ActionConstants;
import com.calteza.util.PrefUtil;
import com.melvinia.core.EngineProbe;
import com.melvinia.core.GLSurfaceView;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.utils.ConfigFile;
import com.melvinia.wallpaper.free.E3dEngine;
import com.melvinia.wallpaper.free.E3dWallpaperService;
import com.melvinia.xwRender.WallpaperRender;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The live wallpaper as the wallpaper host starts it: the engine's surface gets the scene that
 * scene_config names, and the engine follows the host and the saved wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreWallpaperServiceTest {

	@Test
	public void engineShowsConfiguredSceneAndFollowsHost() throws Exception {
		ServiceController<StoreWallpaperService> controller = Robolectric
				.buildService(StoreWallpaperService.class).create();
		StoreWallpaperService service = controller.get();
		Application app = service.getApplication();
		ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
		// The host's order is kept: onCreate, then onSurfaceCreated, then onSurfaceChanged with
		// the 320 by 480 size the dump later shows as size=320x480.
		E3dEngine engine = (E3dEngine) service.onCreateEngine();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		final JellyFishRenderer renderer = engine.getRenderer();
		GLSurfaceView view = engine.getGLSurfaceView();
		// Checking mWidth == 320 as well makes sure onSurfaceChanged has reached the renderer, not
		// just its creation.
		EngineProbe.waitFor(() -> renderer.mNativeClassId != 0 && renderer.mWidth == 320);
		EngineProbe.drain(view);
		// The id is kept so the same native scene can be described after each later call.
		int nid = renderer.mNativeClassId;

		assertTrue(renderer instanceof WallpaperRender);
		// The static engines list holds references whose get() returns this engine while it is
		// alive and not destroyed.
		assertTrue(E3dWallpaperService.engines.stream().anyMatch(e -> e.get() == engine));
		String state = EngineProbe.describe(nid);
		// With no saved wallpaper path, the scene is read from assets/data/scene.xml.aes inside
		// the installed APK, and setting 550 points at the app's files/music folder.
		assertTrue(state, state.contains("scene=Zip|" + app.getApplicationInfo().sourceDir
				+ "|assets/data/scene.xml.aes"));
		assertTrue(state, state.contains("550=" + new File(app.getFilesDir(), "music").getPath()));
		assertTrue(state, state.contains("size=320x480"));

		File saved = new File(app.getFilesDir(), "saved/work1");
		// Saving a work path and then showing the engine switches the scene to that folder on
		// disk; it takes two drains because the rebuild is queued behind the resume.
		PrefUtil.putString(app, "key_wallpapser_path", saved.getPath());
		engine.onVisibilityChanged(true);
		EngineProbe.drain(view);
		EngineProbe.drain(view);
		state = EngineProbe.describe(nid);
		assertTrue(state, state.contains("scene=FileSystem|" + saved.getPath() + "|"));
		assertTrue(state, state.contains("paused=0"));

		// Hiding pauses the scene; the offsets and the touch down at x 10, y 20 pass through
		// unchanged and show in the dump.
		engine.onVisibilityChanged(false);
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -160, 0);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
		EngineProbe.drain(view);
		state = EngineProbe.describe(nid);
		assertTrue(state, state.contains("paused=1"));
		assertTrue(state, state.contains("offsets=0.5,0,0.25,0,-160,0"));
		assertTrue(state, state.contains("touch=0,0,10,20"));
		// Both visibility changes are also announced to the app as broadcasts.
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertTrue(sent.stream().anyMatch(i -> ActionConstants.ACTION_WALLPAPER_RESUME.equals(i.getAction())));
		assertTrue(sent.stream().anyMatch(i -> ActionConstants.ACTION_WALLPAPER_PAUSE.equals(i.getAction())));

		// The default locale is process-wide, so it is restored in finally; after the locale
		// broadcast, setting 150 reads fr_FR.
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.FRANCE);
			app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
			EngineProbe.drain(view);
			state = EngineProbe.describe(nid);
			assertTrue(state, state.contains("150=fr_FR"));
		} finally {
			Locale.setDefault(before);
		}

		// Losing the surface frees the native scene, so describe then gives none.
		engine.onSurfaceDestroyed(holder);
		assertEquals("none", EngineProbe.describe(nid));
		// A surface created again replaces the view, whose GL thread has ended.
		engine.onSurfaceCreated(holder);
		// A task queued on the old view does not run within 200 ms, which shows its GL thread has
		// ended.
		CountDownLatch ran = new CountDownLatch(1);
		view.queueEvent(ran::countDown);
		assertFalse(ran.await(200, TimeUnit.MILLISECONDS));
		engine.onDestroy();
		controller.destroy();
		// After onDestroy and the service's destroy, the engine is no longer in the static list.
		assertTrue(E3dWallpaperService.engines.stream().noneMatch(e -> e.get() == engine));
	}

	@Test
	public void engineVisibleRightAfterItsSurfaceShowsTheSetWork() throws Exception {
		ServiceController<StoreWallpaperService> controller = Robolectric
				.buildService(StoreWallpaperService.class).create();
		File work = new File(controller.get().getFilesDir(), "saved/work2");
		PrefUtil.putString(controller.get(), "key_wallpapser_path", work.getPath());
		E3dEngine engine = (E3dEngine) controller.get().onCreateEngine();
		ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		// Visibility arrives right after the surface, before the wait, so the saved work2 path
		// must still win over the scene_config scene.
		engine.onVisibilityChanged(true);
		final JellyFishRenderer renderer = engine.getRenderer();
		EngineProbe.waitFor(() -> renderer.mNativeClassId != 0 && renderer.mWidth == 320);
		// The resume queues the rebuild of the scene behind the first drain.
		EngineProbe.drain(engine.getGLSurfaceView());
		EngineProbe.drain(engine.getGLSurfaceView());

		String state = EngineProbe.describe(renderer.mNativeClassId);
		assertTrue(state, state.contains("scene=FileSystem|" + work.getPath() + "|"));
		engine.onDestroy();
		controller.destroy();
	}

	@Test
	public void noSceneConfigCreatesNoScene() throws Exception {
		// SCENE_CONFIG is static; the old name is put back in finally so the other tests read the
		// real config.
		String config = ConfigFile.SCENE_CONFIG;
		// A name with no config behind it still gives a native id, but leaves mSettingItem null
		// and builds a scene with an empty name and no groups.
		ConfigFile.SCENE_CONFIG = "no_scene_config";
		ServiceController<StoreWallpaperService> controller = Robolectric
				.buildService(StoreWallpaperService.class).create();
		E3dEngine engine = (E3dEngine) controller.get().onCreateEngine();
		try {
			ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
			engine.onCreate(holder);
			engine.onSurfaceCreated(holder);
			engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
			final JellyFishRenderer renderer = engine.getRenderer();
			EngineProbe.waitFor(() -> renderer.mNativeClassId != 0 && renderer.mWidth == 320);
			EngineProbe.drain(engine.getGLSurfaceView());

			assertNull(renderer.mSettingItem);
			String state = EngineProbe.describe(renderer.mNativeClassId);
			assertTrue(state, state.contains("scene=|| groups=[]"));
		} finally {
			ConfigFile.SCENE_CONFIG = config;
			engine.onDestroy();
			controller.destroy();
		}
	}
}
