/*
 * Checks the settings screen under Robolectric by clicking its views and reading back preferences
 * and started intents. Ticking the lock checkbox stores true under "pre_clock" in the "pre_magic"
 * preferences and starts the lock-screen service. The setup-guide entry opens LockInitSetActivity
 * only while that flag is true. The two helpers read the stored flag and pop the class name of the
 * next started activity. Help opens the about screen, and back finishes the activity.
 */
package com.xw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.xw.calteza.R;
import com.xw.lock.E3dXWLockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * Reads the stored flag with a default of false, so a key that was never written reads as
	 * "lock off".
	 */
	private static boolean lockPref(Context context) {
		return context.getSharedPreferences("pre_magic", Context.MODE_PRIVATE).getBoolean("pre_clock", false);
	}

	/**
	 * Pops the next started intent off the shadow's queue, so each call sees a new one; it throws
	 * a NullPointerException if nothing was started, so it is only used where a start is expected.
	 */
	private static String nextActivity(ShadowActivity shadow) {
		return shadow.getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void lockSwitchStoresChoiceStartsServiceAndGatesSetupGuide() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		// While the checkbox has never been ticked, the guide entry must start nothing at all.
		activity.findViewById(R.id.tv_initLockSet).performClick();
		assertNull(shadow.getNextStartedActivity());

		activity.findViewById(R.id.checkBoxOpenLock).performClick();
		assertTrue(lockPref(activity));
		assertEquals(E3dXWLockScreenService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
		activity.findViewById(R.id.tv_initLockSet).performClick();
		assertEquals(LockInitSetActivity.class.getName(), nextActivity(shadow));

		// A second click on the same checkbox clears it and writes false, after which the guide
		// entry is gated off again.
		activity.findViewById(R.id.checkBoxOpenLock).performClick();
		assertFalse(lockPref(activity));
		activity.findViewById(R.id.tv_initLockSet).performClick();
		assertNull(shadow.getNextStartedActivity());

		activity.findViewById(R.id.help).performClick();
		assertEquals(AboutActivity.class.getName(), nextActivity(shadow));
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}
}
