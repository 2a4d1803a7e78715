/*
 * Drives the first-time lock-screen path. setAsLockScreen on a SaveActivity must open
 * LockInitSetActivity without setting pre_clock. Completing the guide must then copy the work into
 * the lock folder, drop what was there before, set pre_clock and start E3dXWLockScreenService.
 */
package com.calteza.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.xw.activity.LockInitSetActivity;
import com.xw.activity.SaveActivity;
import com.xw.calteza.R;
import com.xw.lock.E3dXWLockScreenService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilSetAsLockScreenTest {

	@Test
	public void firstTimeOpensGuideWhoseCompleteSetsTheWorkAsLock() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File work = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work1");
		Intent start = new Intent().putExtra(SaveActivity.WALLPAPER_PATH, work.getAbsolutePath());
		SaveActivity save = Robolectric.buildActivity(SaveActivity.class, start).create().get();
		// The work holds one effect folder with a scene file, the one file the copy is checked
		// for.
		new File(work, "tx1").mkdirs();
		new File(work, "tx1/scene.xml.aes").createNewFile();
		AppUtil.scenePath = work.getAbsolutePath();
		File lockDir = new File(PathUtil.rootDirOf(save.getFilesDir().getAbsolutePath()) + "lock");
		// A leftover folder, so the final listing proves the lock folder is emptied before the
		// copy.
		new File(lockDir, "old").mkdirs();

		AppUtil.setAsLockScreen(save, AppUtil.scenePath);
		Intent guide = shadowOf(save).getNextStartedActivity();
		assertEquals(LockInitSetActivity.class.getName(), guide.getComponent().getClassName());
		// Until the guide is completed, the pre_clock flag must still be unset.
		assertFalse(save.getSharedPreferences("pre_magic", Context.MODE_PRIVATE).getBoolean("pre_clock", false));

		LockInitSetActivity init = Robolectric.buildActivity(LockInitSetActivity.class, guide).setup().get();
		init.findViewById(R.id.complete_set_lock).performClick();
		// Idling the main looper lets the work the click posted run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(init.isFinishing());
		// Only work1 remains, carrying the name of the work folder.
		assertArrayEquals(new String[] { "work1" }, lockDir.list());
		assertTrue(new File(lockDir, "work1/tx1/scene.xml.aes").exists());
		assertTrue(save.getSharedPreferences("pre_magic", Context.MODE_PRIVATE).getBoolean("pre_clock", false));
		assertEquals(E3dXWLockScreenService.class.getName(),
				shadowOf(save).getNextStartedService().getComponent().getClassName());
	}
}
