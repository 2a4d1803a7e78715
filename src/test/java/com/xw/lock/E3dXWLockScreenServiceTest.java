/*
 * Drives E3dXWLockScreenService through its lifecycle and through system broadcasts, then checks
 * which windows the window manager holds and the static flags AppConstants2.isLockShowing and
 * isInCall. Each test creates the service and sends a broadcast or calls LockBroadcastReceiver
 * directly. It then runs the main looper so posted work happens, and looks for a
 * NativeLockScreenView among the added windows. The flags and the lock preference outlive a single
 * test, so setUp resets them before every test. The screen-off test also goes through EngineProbe
 * to wait for the native scene, read it and tap it away.
 */
package com.xw.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.calteza.util.ActionConstants;
import com.calteza.util.AppConstants2;
import com.calteza.util.DIYUtil;
import com.melvinia.core.EngineProbe;
import com.melvinia.core.JellyFishGLSurfaceView20;
import com.xw.calteza.R;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The lock service: its keep-alive window, showing the lock on screen off, the unlock from the
 * engine, calls and boot.
 */
@RunWith(RobolectricTestRunner.class)
public class E3dXWLockScreenServiceTest {
	private Application app;
	/**
	 * Created only by the screen-off test, before its service starts, and deleted in tearDown, so
	 * the other tests always run without it.
	 */
	private File unlockZip = new File(DIYUtil.magicRootPath + "wallper/com.xw.nativelock.zip");

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Both flags are static, so a value left by an earlier test would otherwise carry into
		// this one.
		AppConstants2.isLockShowing = false;
		AppConstants2.isInCall = false;
		// Every test starts with the lock setting on; disabledLockShowsNothing turns it off again
		// after this.
		enableLock(true);
	}

	@After
	public void tearDown() {
		unlockZip.delete();
	}

	private void enableLock(boolean enabled) {
		// Sets pre_clock in the pre_magic preferences; with false the screen-off broadcast adds no
		// lock and leaves isLockShowing false. commit writes before it returns, so the value is in
		// place before the service is built.
		app.getSharedPreferences("pre_magic", Context.MODE_PRIVATE).edit().putBoolean("pre_clock", enabled).commit();
	}

	private static void idle() {
		// Runs the tasks waiting on the main looper, such as the receiver calls queued by
		// sendBroadcast; without it a broadcast's effects are not there yet when the asserts run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<View> windows() {
		// The shadow lists the views added through the window manager and not yet removed, so this
		// list stands for what is on screen.
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		return wm.getViews();
	}

	private NativeLockScreenView shownLock() {
		// Returns the first lock view found, or null when none is added; the tests read null as
		// the lock being hidden.
		for (View v : windows()) {
			if (v instanceof NativeLockScreenView) {
				return (NativeLockScreenView) v;
			}
		}
		return null;
	}

	@Test
	public void keepAliveWindowLivesWithTheService() {
		ServiceController<E3dXWLockScreenService> service = Robolectric.buildService(E3dXWLockScreenService.class).create();
		// Creating the service adds the keep-alive window and destroying it removes it; by the end
		// a start request for the service itself has also been recorded.
		assertTrue(windows().contains(E3dXWLockScreenService.showKeepAliveWindow));
		service.destroy();
		assertFalse(windows().contains(E3dXWLockScreenService.showKeepAliveWindow));
		assertEquals(E3dXWLockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void screenOffShowsLockAndEngineUnlockHidesIt() throws Exception {
		// The zip must exist before the service is created; the scene described later names it
		// beside the wallpaper zip.
		unlockZip.getParentFile().mkdirs();
		unlockZip.createNewFile();
		Robolectric.buildService(E3dXWLockScreenService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		NativeLockScreenView lock = shownLock();
		assertTrue(AppConstants2.isLockShowing);

		// Robolectric makes no real surface, so the test calls each holder callback itself with a
		// 64 by 64 size to get the GL view going.
		JellyFishGLSurfaceView20 view = (JellyFishGLSurfaceView20) lock.findViewById(R.id.wallpaper_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, PixelFormat.RGBA_8888, 64, 64);
		}
		// mNativeClassId stays 0 until the renderer has its native object; each poll idles the
		// main looper again before checking.
		EngineProbe.waitFor(() -> {
			idle();
			return lock.renderer.mNativeClassId != 0;
		});
		// Runs the events queued for the GL thread, so both zip names are loaded into the scene
		// before it is described.
		EngineProbe.drain(view);
		String state = EngineProbe.describe(lock.renderer.mNativeClassId);
		assertTrue(state, state.contains("com.xw.nativeWallpaper.zip") && state.contains("com.xw.nativelock.zip"));

		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time form a tap; once the GL queue and main
		// looper are drained, the lock window is gone and isLockShowing is false.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		EngineProbe.drain(view);
		idle();
		assertEquals(null, shownLock());
		assertFalse(AppConstants2.isLockShowing);
	}

	@Test
	public void overlayNotAllowedOnMiuiStartsLockActivity() {
		// A Xiaomi brand, a MIUI version property and no overlay permission make the screen-on
		// broadcast start NativeLockActivity instead of adding a window, while isLockShowing is
		// still set true.
		ShadowBuild.setBrand("Xiaomi");
		ShadowSystemProperties.override("ro.miui.ui.version.name", "V6");
		ShadowSettings.setCanDrawOverlays(false);
		Robolectric.buildService(E3dXWLockScreenService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(NativeLockActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(null, shownLock());
		assertTrue(AppConstants2.isLockShowing);

		NativeLockActivity activity = Robolectric.buildActivity(NativeLockActivity.class, started).setup().get();
		// The unlock broadcast with isFolat false finishes that activity and clears isLockShowing.
		app.sendBroadcast(new Intent(ActionConstants.ACTION_UNLOCK).putExtra("isFolat", false));
		idle();
		assertTrue(activity.isFinishing());
		assertFalse(AppConstants2.isLockShowing);
	}

	@Test
	public void disabledLockShowsNothing() {
		// Overrides the setting setUp just enabled, before the service exists.
		enableLock(false);
		Robolectric.buildService(E3dXWLockScreenService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertEquals(null, shownLock());
		assertFalse(AppConstants2.isLockShowing);
	}

	@Test
	public void callStateKeepsLockAwayUntilIdle() {
		Robolectric.buildService(E3dXWLockScreenService.class).create();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// Calling the receiver directly, not through a broadcast, makes its effects happen before
		// the next line without idling; ringing sets isInCall and records a start of the service.
		new LockBroadcastReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		assertTrue(AppConstants2.isInCall);
		assertEquals(E3dXWLockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// While isInCall is true, screen off adds no lock window.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertEquals(null, shownLock());

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Back to idle, the same receiver call clears isInCall.
		new LockBroadcastReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		assertFalse(AppConstants2.isInCall);
	}

	@Test
	public void bootStartsServiceThatShowsLock() {
		// Boot only requests a start of the service; the test builds the service from that intent
		// and runs onStartCommand, which shows the lock with no screen-off broadcast at all.
		new LockBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent start = shadowOf(app).getNextStartedService();
		Robolectric.buildService(E3dXWLockScreenService.class, start).create().startCommand(0, 1);
		assertTrue(shownLock() != null);
		assertTrue(AppConstants2.isLockShowing);
	}
}
