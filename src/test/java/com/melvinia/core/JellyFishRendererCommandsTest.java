/*
 * Drives JellyFishRenderer.onCommand with the engine's command codes and checks the replies the
 * renderer sends back, as well as how it relays screen broadcasts. Replies travel from the main
 * looper to the GL thread. Each check therefore idles the main looper, then drains the view, and
 * only then reads the engine state, where each reply shows as code=value, for example 350=42. The
 * microphone tests find the RecordThread the renderer starts by scanning the live threads.
 */
package com.melvinia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Looper;

import com.melvinia.core.audio.SoundLevelMonitor;
import com.melvinia.utils.RecordThread;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The commands the engine sends through JellyFishRenderer.onCommand, and the screen state the
 * renderer relays to the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class JellyFishRendererCommandsTest {
	private Application app;
	private JellyFishGLSurfaceView20 view;
	private JellyFishRenderer renderer;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		view = new JellyFishGLSurfaceView20(app, null);
		renderer = new JellyFishRenderer(app, false, view);
		EngineProbe.startView(view, renderer, 64, 64);
	}

	@After
	public void tearDown() {
		view.e3dDestroy();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String state() {
		return EngineProbe.describe(renderer.mNativeClassId);
	}

	@Test
	public void batteryPollAnswersLevel() throws Exception {
		// A sticky broadcast stays stored, so when the renderer later registers for battery
		// changes it gets level 42 at once.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
		// 60000 starts the poll, and its answer is checked after the looper idles. The poll is
		// sent again with -1, the same value that turns the microphone off below.
		renderer.onCommand(JellyFishRenderer.E3D_BATTERYLEVEL, "60000");
		idle();
		EngineProbe.drain(view);
		assertTrue(state(), state().contains("350=42"));
		renderer.onCommand(JellyFishRenderer.E3D_BATTERYLEVEL, "-1");
		idle();
	}

	@Test
	public void blowSensorStartsAndStopsMicrophone() throws Exception {
		// Every read returns a full buffer of the byte 100, so the microphone thread always has
		// data to measure.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				Arrays.fill(data, offset, offset + size, (byte) 100);
				return size;
			}
		});
		renderer.onCommand(JellyFishRenderer.E3D_BLOWINGSENSOR, "1");
		idle();
		RecordThread mic = recordThread();
		assertTrue(mic.isAlive());
		long end = System.currentTimeMillis() + 5000;
		// Each pass lets the main looper and then the GL thread deliver what the microphone thread
		// posted, until the 375 reply appears or 5 s pass.
		while (!state().contains("375=0") && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			idle();
			EngineProbe.drain(view);
		}
		assertTrue(state(), state().contains("375=0"));

		// -1 turns the sensor off, and join gives the thread up to 5 s to end before it is
		// checked.
		renderer.onCommand(JellyFishRenderer.E3D_BLOWINGSENSOR, "-1");
		idle();
		mic.join(5000);
		assertFalse(mic.isAlive());
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void aPauseWhileTheMicrophoneWaitsLetsItGo() throws Exception {
		renderer.onCommand(JellyFishRenderer.E3D_BLOWINGSENSOR, "1");
		idle();
		RecordThread mic = recordThread();
		long end = System.currentTimeMillis() + 5000;
		// Waits until getRecordStatus turns false, then pauses. The recorder must then be
		// released, which AudioRecord reports as STATE_UNINITIALIZED.
		while (mic.getRecordStatus() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		renderer.onPause();
		mic.join(5000);
		// recorder is a private field declared in SoundLevelMonitor and read by reflection on the
		// RecordThread instance, so RecordThread must extend SoundLevelMonitor.
		Field recorder = SoundLevelMonitor.class.getDeclaredField("recorder");
		recorder.setAccessible(true);
		assertEquals(AudioRecord.STATE_UNINITIALIZED, ((AudioRecord) recorder.get(mic)).getState());
	}

	private static RecordThread recordThread() {
		// Returns the first live RecordThread found; if none is alive, the test fails.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof RecordThread) {
				return (RecordThread) t;
			}
		}
		throw new AssertionError("no microphone thread");
	}

	@Test
	public void openUrlStartsBrowser() {
		String url = "http://app.example/page";
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		browse.addCategory(Intent.CATEGORY_BROWSABLE);
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.browser";
		info.activityInfo.name = "Browser";
		// Registers an activity for the browsable VIEW intent so the URL resolves in the test's
		// package manager.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(browse, info);

		renderer.onCommand(JellyFishRenderer.E3D_OPEN_URL, url);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(url), started.getData());
		// The activity is started from the application context, not from an activity, which is why
		// FLAG_ACTIVITY_NEW_TASK must be set.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void screenStateRelayedToEngine() throws Exception {
		// 625=off is visible after idling alone, whereas the on and unlock states are read only
		// after the GL thread is drained.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertTrue(state(), state().contains("625=off"));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		EngineProbe.drain(view);
		assertTrue(state(), state().contains("625=on"));
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
		EngineProbe.drain(view);
		assertTrue(state(), state().contains("625=screen_unlock"));

		// After screen on, an E3D_SCREEN_LOCK command of lock must leave the state at
		// screen_unlock rather than replace it.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		renderer.onCommand(JellyFishRenderer.E3D_SCREEN_LOCK, "lock");
		EngineProbe.drain(view);
		assertTrue(state(), state().contains("625=screen_unlock"));
	}
}
