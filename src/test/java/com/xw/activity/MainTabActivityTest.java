/*
 * Checks the tab home screen's bottom bar and sliding menu: bottom buttons select tab 2 (a
 * RecommendActivity intent) and tab 1, and the menu button toggles the menu view between GONE and
 * VISIBLE while moving to tab 0. Back then finishes the screen.
 */
package com.xw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.xw.calteza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	@Test
	public void theBottomBarSwitchesTabsAndTheMenuButtonSlidesTheMenu() {
		MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// ShadowTabHost exposes the current tab's spec, so the test can read which activity intent
		// tab 2 holds.
		home.findViewById(R.id.bottom_self_set).performClick();
		assertEquals(2, home.getTabHost().getCurrentTab());
		ShadowTabHost tabs = Shadow.extract(home.getTabHost());
		ShadowTabHost.ShadowTabSpec tab = Shadow.extract(tabs.getCurrentTabSpec());
		assertEquals(RecommendActivity.class.getName(), tab.getContentAsIntent().getComponent().getClassName());
		home.findViewById(R.id.bottom_diy).performClick();
		assertEquals(1, home.getTabHost().getCurrentTab());

		ViewGroup sliding = (ViewGroup) home.findViewById(R.id.slidingMenu);
		// The sliding layout's last child is the menu view.
		View menu = sliding.getChildAt(sliding.getChildCount() - 1);
		assertEquals(View.GONE, menu.getVisibility());
		home.findViewById(R.id.bottom_left_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Opening the menu also selects tab 0.
		assertEquals(0, home.getTabHost().getCurrentTab());
		home.findViewById(R.id.bottom_left_menu).performClick();
		assertEquals(View.GONE, menu.getVisibility());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}
