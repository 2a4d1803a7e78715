/*
 * Exercises the renderer's public calls against the native engine, on a 64 x 48 view started fresh
 * for each test and destroyed after it. Calls that must run on the GL thread are queued on the
 * view and followed by EngineProbe.drain before anything is checked. state() then reads the
 * engine's description of the renderer's handle, and the assertions search its groups=[...] and
 * touch=... parts. The file tests go through AppUtil, which takes the renderer as the engine that
 * encrypts and decrypts.
 */
package com.melvinia.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calteza.util.AppUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the screens ask of the renderer on its GL view: scenes and groups, captures, touches, and
 * scene files encrypted by the engine through AppUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class JellyFishRendererApiTest {
	private Application app;
	private JellyFishGLSurfaceView20 view;
	private JellyFishRenderer renderer;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		view = new JellyFishGLSurfaceView20(app, null);
		renderer = new JellyFishRenderer(app, false, view);
		EngineProbe.startView(view, renderer, 64, 48);
	}

	@After
	public void tearDown() {
		// Destroys the view so that one test's GL thread and engine handle do not carry over into
		// the next.
		view.e3dDestroy();
	}

	private String state() {
		return EngineProbe.describe(renderer.mNativeClassId);
	}

	@Test
	public void captureGivesBitmapOfAskedSize() throws Exception {
		// An array lets the lambda running on the GL thread hand its bitmaps back to the test
		// thread.
		Bitmap[] shots = new Bitmap[2];
		view.queueEvent(() -> {
			shots[0] = renderer.capture(30, 20);
			// A size of 0 x 0 gives a bitmap of the whole surface, which is 64 x 48 as set in
			// setUp.
			shots[1] = renderer.capture(0, 0);
		});
		EngineProbe.drain(view);
		assertEquals(30, shots[0].getWidth());
		assertEquals(20, shots[0].getHeight());
		assertEquals(64, shots[1].getWidth());
		assertEquals(48, shots[1].getHeight());
	}

	@Test
	public void scenesGroupsAndTouchesReachEngine() throws Exception {
		File bg = new File(app.getFilesDir(), "bgSceneRes");
		bg.mkdirs();
		Files.write(new File(bg, "scene.xml.aes").toPath(), new byte[] { 1 });
		view.queueEvent(() -> renderer.createBackground(bg.getPath(), "bgSceneRes", 0, 0));
		EngineProbe.drain(view);
		assertTrue(state(), state().contains("groups=[bgSceneRes]"));
		// getGameObjectPosition is called from the test thread and answers with four
		// space-separated numbers; the newly created background reads 0 0 0 1.
		assertEquals("0 0 0 1", renderer.getGameObjectPosition("scene1", "background",
				renderer.mNativeClassId));

		view.queueEvent(() -> renderer.removeGroup("bgSceneRes", renderer.mNativeClassId));
		// The touch goes through the view, not the renderer. After the drain the engine holds it
		// as touch=0,0,5,6, which ends with the event's x of 5 and y of 6.
		view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 5f, 6f, 0));
		EngineProbe.drain(view);
		assertTrue(state(), state().contains("groups=[]"));
		assertTrue(state(), state().contains("touch=0,0,5,6"));
	}

	@Test
	public void sceneFilesEncryptAndDecryptThroughEngine() throws Exception {
		File dir = new File(app.getFilesDir(), "work");
		dir.mkdirs();
		byte[] original = "<Scene name=\"scene1\"/>".getBytes(StandardCharsets.UTF_8);
		Files.write(new File(dir, "scene.xml").toPath(), original);

		// Encrypts work/scene.xml into work/res/scene.xml.aes, then decrypts that back to
		// work/back.xml. The round trip must give the original bytes, while the encrypted file
		// must no longer contain the plain tag text.
		AppUtil.encryptFile("scene.xml", "scene.xml.aes", dir.getPath(), dir.getPath() + "/res", renderer);
		AppUtil.decryptFile("scene.xml.aes", "back.xml", dir.getPath() + "/res", dir.getPath(), true, renderer);
		byte[] encrypted = Files.readAllBytes(new File(dir, "res/scene.xml.aes").toPath());
		assertFalse(new String(encrypted, StandardCharsets.UTF_8).contains("Scene"));
		assertArrayEquals(original, Files.readAllBytes(new File(dir, "back.xml").toPath()));

		// loadScene runs on the GL thread, and the group it loads takes the name of the res
		// folder, so the state lists groups=[res].
		view.queueEvent(() -> AppUtil.loadScene(dir.getPath(), renderer));
		EngineProbe.drain(view);
		assertTrue(state(), state().contains("groups=[res]"));

		// The app's shipped asset must also decrypt to XML starting with <Scene, so the engine
		// reads files this test did not write.
		try (InputStream in = app.getAssets().open("data/scene.xml.aes")) {
			Files.write(new File(dir, "shipped.aes").toPath(), in.readAllBytes());
		}
		AppUtil.decryptFile("shipped.aes", "shipped.xml", dir.getPath(), dir.getPath(), true, renderer);
		String shipped = new String(Files.readAllBytes(new File(dir, "shipped.xml").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(shipped, shipped.startsWith("<Scene"));
	}
}
