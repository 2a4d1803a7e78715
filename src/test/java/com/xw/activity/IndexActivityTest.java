/*
 * Drives the home screen, opened the way WelcomeActivityTest.choose gets there, against the store
 * server. The tests cover the tab pager, the local works grid, the drawer and its buttons, sign-in
 * routing, the sync and update check on start, the uploads list, and the back key. tap clicks a
 * view and names what it started by component class, or by action for intents without one. rows
 * counts SelfZoneItem rows in StoreProvider to follow the back key's clear and refill.
 */
package com.xw.activity;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.prirara.provider.StoreContent;
import com.prirara.provider.StoreProvider;
import com.xw.calteza.R;
import com.xw.dataorid.AppSettings;
import com.xw.dataorid.RequestBuilder;
import com.xw.helper.BitmapHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
	@Rule
	public StoreServerRule store = new StoreServerRule();

	private Context app;

	@Before
	public void setUp() {
		// Registers StoreProvider so the StoreContent URIs used by the screen and by rows resolve.
		Robolectric.buildContentProvider(StoreProvider.class).create();
		app = RuntimeEnvironment.getApplication();
	}

	private ActivityController<IndexActivity> openHome() {
		// The intent the welcome screen starts when rl_start is chosen.
		Intent home = WelcomeActivityTest.choose(R.id.rl_start);
		return Robolectric.buildActivity(IndexActivity.class, home).setup();
	}

	private static String tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Share and chooser intents carry no component, so their action stands in the returned
		// name.
		return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
	}

	private int rows() {
		Cursor c = app.getContentResolver().query(StoreContent.SelfZoneItem.CONTENT_URI, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void homeShowsItsTabsDrawerAndButtons() {
		// One saved scene gives the local grid exactly one item.
		BitmapHelper.getInstance(app).saveScene("w1", "/works/w1");
		IndexActivity home = openHome().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.id_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("已上传", pager.getAdapter().getPageTitle(1));
		GridView local = (GridView) home.findViewById(R.id.gv_local);
		assertEquals(1, local.getAdapter().getCount());
		local.performItemClick(null, 0, 0);
		Intent share = shadowOf(home).getNextStartedActivity();
		// Removes the scene record once the grid has used it.
		BitmapHelper.getInstance(app).deleteHistory("w1");
		assertEquals(ShareAndUploadActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("/works/w1", share.getStringExtra(ShareAndUploadActivity.LOCAL_PATH_EXTRA));
		home.findViewById(R.id.rl_remote).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, home.findViewById(R.id.v_remote).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.v_local).getVisibility());
		// MSG_SHOW_LOCAL on the static localHandler moves the pager back to page 0 once the main
		// looper runs.
		IndexActivity.localHandler.sendEmptyMessage(LocalHandler.MSG_SHOW_LOCAL);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());

		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
		home.findViewById(R.id.ib_left).performClick();
		for (int i = 0; i < 50; i++) { // nothing draws here, so the drawer's slide is stepped by hand
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(drawer.isDrawerOpen(home.findViewById(R.id.menu)));
		assertEquals(BgChoiceActivity.class.getName(), tap(home, R.id.ib_middle));
		assertEquals(SettingActivity.class.getName(), tap(home, R.id.tv_set));
		assertEquals(AboutActivity.class.getName(), tap(home, R.id.tv_about));
		assertEquals(Intent.ACTION_CHOOSER, tap(home, R.id.tv_share));

		home.findViewById(R.id.ib_myku).performClick();
		ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals("index", login.intent.getStringExtra("from"));
		assertEquals(IndexActivity.REQUEST_LOGIN, login.requestCode);
		// Once a login_token is stored, the same button opens SelfInfoActivity instead of the
		// login screen.
		app.getSharedPreferences("magic_common_sp", 0).edit().putString("login_token", "T1").commit();
		assertEquals(SelfInfoActivity.class.getName(), tap(home, R.id.ib_myku));
	}

	@Test
	public void onlineHomeSyncsAtStartAndChecksForUpdates() throws Exception {
		// Contents for the sync on start: an apk for the update check, a front picture, site type
		// 1, and two effects whose sync yields two TxItem rows.
		store.put("files/app/900.apk", "apk");
		store.put("files/front/spring.jpg", "jpg");
		store.put("site_type.txt", "1\n");
		store.put("files/magic_effect_resource/cw/cw_rain/thumbnail.jpg", "jpg");
		store.put("files/magic_effect_resource/cw/cw_rain/cw_rain.zip", "zip");
		store.put("files/magic_effect_resource/fingure/f_fire/f_fire.zip", "zip");
		// The category set before start must still be 3 after the sync.
		RequestBuilder.currentCategory = 3;
		IndexActivity home = openHome().get();
		await(() -> AppSettings.getSiteType() == 1);
		await(() -> app.getSharedPreferences("magic_common_sp", 0).getString("index_bg_url", "").endsWith("/spring.jpg"));
		await(() -> {
			Cursor c = app.getContentResolver().query(StoreContent.TxItem.CONTENT_URI, null, null, null, null);
			int n = c.getCount();
			c.close();
			return n == 2;
		});
		assertEquals(3, RequestBuilder.currentCategory);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The about screen's site name comes from the site type the sync stored.
		assertEquals("http://www.store-one.example", ((TextView) about.findViewById(R.id.web_name)).getText().toString());

		home.findViewById(R.id.tv_update).performClick();
		// The update check answers off the main thread, so the test polls for the started
		// activity.
		await(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("down_url").endsWith("/files/app/900.apk"));
	}

	@Test
	public void signingInListsTheUploadsAndBackClearsAfterASave() throws Exception {
		// store.properties is read when the server starts, so it is stopped, written and started
		// again.
		store.stop();
		store.put("store.properties", "login.T1=5\nuser.5.screen_name=Ann\nproduct.7.user=5\nproduct.7.name=rain\n"
				+ "product.7.image=files/products/7/rain.jpg\nproduct.7.zip=files/products/7/rain.zip\n");
		store.start();
		ActivityController<IndexActivity> controller = openHome();
		IndexActivity home = controller.get();
		home.findViewById(R.id.ib_myku).performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		// The token returned by login is saved in prefs and starts loading the uploads, here the
		// one product of user 5.
		shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("login_token", "T1"));
		assertEquals("T1", app.getSharedPreferences("magic_common_sp", 0).getString("login_token", ""));
		final ListView uploads = (ListView) home.findViewById(R.id.lv_remote);
		await(() -> uploads.getAdapter().getCount() == 1);

		home.findViewById(R.id.rl_remote).performClick();
		home.findViewById(R.id.ib_myku).performClick();
		// RESULT_EXIT_LOGIN from the profile screen empties the uploads list.
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), SelfInfoActivity.RESULT_EXIT_LOGIN, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, uploads.getAdapter().getCount());

		// Resuming the home screen clears SaveActivity.finishing and leaves one SelfZoneItem row.
		SaveActivity.finishing = true;
		home.findViewById(R.id.rl_local).performClick();
		controller.pause().resume();
		assertFalse(SaveActivity.finishing);
		assertEquals(1, rows());
		synchronized (store.server) { // holds the store's answer back
			home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(home.isFinishing());
			// Back clears the rows at once, while the refetch cannot finish until the lock is
			// released.
			assertEquals(0, rows());
		}
		// After release, the pending answer writes the row back.
		await(() -> rows() == 1);
	}
}
