/*
 * Checks three ways the app talks to the store server that StoreServerRule runs for each test. The
 * login screen saves the front-page picture's address in shared preferences. The about screen's
 * version check opens the upgrade screen only once a higher-numbered apk is listed. EventReporter
 * appends tab-separated lines to the store's events.log. Each test first puts files into the
 * store, then drives a screen or a call, and polls with await because the app does its network
 * work off the test thread.
 */
package com.calteza.util;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.xw.activity.AboutActivity;
import com.xw.activity.LoginActivity;
import com.xw.activity.UpgradeVersionActivity;
import com.xw.calteza.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreCallsTest {
	@Rule
	public StoreServerRule store = new StoreServerRule();

	@Test
	public void theLoginScreenKeepsTheFrontPageAddress() throws Exception {
		// Only the path is checked: the saved preference must end with it, whatever host and port
		// the rule serves from.
		store.put("files/front/spring.jpg", "jpg");
		Robolectric.buildActivity(LoginActivity.class).setup();
		final Context app = RuntimeEnvironment.getApplication();
		await(() -> app.getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("index_bg_url", "")
				.endsWith("/files/front/spring.jpg"));
	}

	@Test
	public void theVersionCheckOpensTheUpgradeOnlyForANewerVersion() throws Exception {
		store.put("files/app/1.apk", "apk");
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.version).performClick();
		// With only 1.apk in the store, the check must answer with exactly this toast text and
		// start no activity.
		await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(about).getNextStartedActivity());

		store.put("files/app/2.apk", "apk");
		about.findViewById(R.id.version).performClick();
		// peek leaves the intent queued, so the getNextStartedActivity call that follows still
		// returns it.
		await(() -> shadowOf(about).peekNextStartedActivity() != null);
		Intent upgrade = shadowOf(about).getNextStartedActivity();
		assertEquals(UpgradeVersionActivity.class.getName(), upgrade.getComponent().getClassName());
		assertTrue(upgrade.getStringExtra("down_url").endsWith("/files/app/2.apk"));
	}

	@Test
	public void eventsReachTheStore() throws Exception {
		EventReporter.reportEvent(RuntimeEnvironment.getApplication(), "save", "lock", "w1", "", "");
		final File log = new File(store.dataDir, "events.log");
		await(() -> log.length() > 0);
		// The five fields are joined by four tabs, the last two fields empty, and the line ends
		// with a newline.
		assertEquals("save\tlock\tw1\t\t\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
	}
}
