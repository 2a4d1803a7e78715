/*
 * Runs the login, profile, avatar, region, works-list and zone-background screens against a local
 * store server provided by StoreServerRule. The server keeps its state in store.properties under
 * its data directory. Tests read that file to confirm edits and rewrite it to seed data. signIn
 * produces the token most tests need and saves it where the other screens look for it. Network
 * work finishes off the main thread, so results are waited for with await, and idle flushes posted
 * UI work.
 */
package com.xw.activity;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.calteza.util.ActivityStack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.provider.StoreProvider;
import com.xw.bean.UploadInfo;
import com.xw.calteza.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	/**
	 * Supplies the server, its data directory, stop/start control and put for serving extra files.
	 */
	@Rule
	public StoreServerRule store = new StoreServerRule();

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Reports external storage as mounted for the screens that save shot or cropped images.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(StoreProvider.class).create();
	}

	/**
	 * Runs everything queued on the main looper, such as UI updates posted after a click.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Signs in through the login screen and keeps the token as the home screen does. */
	private String signIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_weixin_login).performClick();
		// The result intent carries the token only once the login screen has finished.
		await(() -> login.isFinishing());
		String token = shadowOf(login).getResultIntent().getStringExtra("login_token");
		// commit writes synchronously, so screens opened right after already see the token.
		app.getSharedPreferences("magic_common_sp", 0).edit().putString("login_token", token).commit();
		return token;
	}

	private Properties storeState() {
		Properties state = new Properties();
		// The file is re-read on every call so the server's latest writes are seen; an IO failure
		// becomes an unchecked IllegalStateException.
		try (FileInputStream in = new FileInputStream(new File(store.dataDir, "store.properties"))) {
			state.load(in);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return state;
	}

	/** What the store keeps for the user of the token. */
	private String userValue(String token, String key) {
		Properties state = storeState();
		// Two lookups: login.<token> gives the user id, and user.<id>.<key> gives the value. For
		// example, if login.T is 5, gender is read from user.5.gender.
		return state.getProperty("user." + state.getProperty("login." + token) + "." + key);
	}

	/** Seeds count works of the token's user into the store. */
	private void seedWorks(String token, int count) throws Exception {
		Properties state = storeState();
		String user = state.getProperty("login." + token);
		// Products are numbered from 101, so a count of 13 creates 101 to 113, named work1 to
		// work13, with image and zip paths under files/products.
		for (int i = 1; i <= count; i++) {
			state.setProperty("product." + (100 + i) + ".user", user);
			state.setProperty("product." + (100 + i) + ".name", "work" + i);
			state.setProperty("product." + (100 + i) + ".image", "files/products/" + i + ".jpg");
			state.setProperty("product." + (100 + i) + ".zip", "files/products/" + i + ".zip");
		}
		// The server is stopped while its file is rewritten and started again afterwards, so it
		// runs on the seeded state.
		store.stop();
		FileOutputStream out = new FileOutputStream(new File(store.dataDir, "store.properties"));
		state.store(out, null);
		out.close();
		store.start();
	}

	/**
	 * Kept so a test can later drive the profile's own lifecycle, as the avatar test does when
	 * destroying it.
	 */
	private ActivityController<SelfInfoActivity> profile;

	private SelfZoneActivity openZone(Intent intent) {
		return Robolectric.buildActivity(SelfZoneActivity.class, intent).setup().get();
	}

	/** The profile, opened from the zone screen's button. */
	private SelfInfoActivity openProfile(SelfZoneActivity zone) {
		zone.findViewById(R.id.iv_myinfo).performClick();
		// The profile is built from the intent the zone actually sent, so it gets the same extras,
		// after the request code is checked.
		ShadowActivity.IntentForResult next = shadowOf(zone).getNextStartedActivityForResult();
		assertEquals(SelfZoneActivity.REQUEST_SELF_INFO, next.requestCode);
		profile = Robolectric.buildActivity(SelfInfoActivity.class, next.intent).setup();
		return profile.get();
	}

	/**
	 * Counts the wrapped adapter, which leaves out the header and footer views the pull-to-refresh
	 * list adds.
	 */
	private static int works(SelfZoneActivity zone) {
		ListView list = ((PullToRefreshListView) zone.findViewById(R.id.wallpaper_list)).getRefreshableView();
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void signInTurnsTheChoicesOffUntilTheStoreAnswers() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		final View weibo = login.findViewById(R.id.tv_weibo_login);
		View qq = login.findViewById(R.id.tv_qq_login);
		// With the server down, the weibo attempt fails: the button comes back enabled and the
		// screen stays open.
		store.stop();
		weibo.performClick();
		idle();
		await(() -> weibo.isEnabled());
		assertFalse(login.isFinishing());

		store.start();
		// While the server's monitor is held, its answer cannot go out, so the state during a
		// pending request can be checked: all three login choices are disabled.
		synchronized (store.server) { // holds the store's answer back
			qq.performClick();
			idle();
			assertFalse(weibo.isEnabled());
			assertFalse(qq.isEnabled());
			assertFalse(login.findViewById(R.id.tv_weixin_login).isEnabled());
		}
		// Once released, the login completes with RESULT_OK and the choices are enabled again.
		await(() -> login.isFinishing() && weibo.isEnabled());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void theProfileShowsTheStoreValuesUploadsEditsAndLogsOut() throws Exception {
		String token = signIn();
		SelfZoneActivity zone = openZone(new Intent().putExtra("login_token", token));
		final SelfInfoActivity info = openProfile(zone);
		final TextView nickname = (TextView) info.findViewById(R.id.tv_nickname);
		// A weixin sign-in gives a nickname starting with weixin_, which is also cached in
		// preferences named by the token.
		await(() -> nickname.getText().toString().startsWith("weixin_"));
		assertEquals(nickname.getText().toString(), app.getSharedPreferences(token, 0).getString("screen_name", ""));

		// Focusing the nickname shows the complete button used to submit edits.
		nickname.requestFocus();
		assertEquals(View.VISIBLE, info.findViewById(R.id.tv_complete).getVisibility());
		info.findViewById(R.id.tv_sex).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertEquals("女", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
		nickname.setText("Lin");
		info.findViewById(R.id.tv_complete).performClick();
		// The edit counts as saved once the store holds the new gender; the nickname must then
		// match in the store and in the local cache.
		await(() -> "女".equals(userValue(token, "gender")));
		assertEquals("Lin", userValue(token, "screen_name"));
		assertEquals("Lin", app.getSharedPreferences(token, 0).getString("screen_name", ""));

		// Logging out empties the saved token, returns RESULT_EXIT_LOGIN and finishes both the
		// profile and the zone.
		info.findViewById(R.id.ll_exit_login).performClick();
		assertEquals("", app.getSharedPreferences("magic_common_sp", 0).getString("login_token", null));
		assertEquals(SelfInfoActivity.RESULT_EXIT_LOGIN, shadowOf(info).getResultCode());
		assertTrue(info.isFinishing());
		assertTrue(zone.isFinishing());
	}

	@Test
	public void aHeadIsShotCroppedAndUploaded() throws Exception {
		final String token = signIn();
		SelfZoneActivity zone = openZone(new Intent().putExtra("login_token", token));
		SelfInfoActivity info = openProfile(zone);
		info.findViewById(R.id.rl_1).performClick();
		// Item 0 of the head dialog is the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A cancelled camera result starts no crop.
		shadowOf(info).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(info).getNextStartedActivityForResult());

		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test stands in for the camera by writing bytes to the EXTRA_OUTPUT file.
		Files.write(new File(photo.getPath()).toPath(), "head-jpeg".getBytes());
		shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop writes back over the same file, so its output is what gets uploaded.
		assertEquals(photo, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
		await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// The head URL is stored both in the token's preferences and under headurl plus the token;
		// fetching it must return the written bytes.
		String url = app.getSharedPreferences(token, 0).getString("head_url", "");
		assertEquals(url, app.getSharedPreferences("magic_common_sp", 0).getString("headurl" + token, ""));
		assertEquals("head-jpeg", new String(new URL(url).openStream().readAllBytes()));

		// Back returns RESULT_TO_SELF_ZONE, and destroying the screen removes it from
		// ActivityStack.
		info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SelfInfoActivity.RESULT_TO_SELF_ZONE, shadowOf(info).getResultCode());
		profile.pause().stop().destroy();
		assertFalse(ActivityStack.activities.contains(info));
		// Removes the photo file so later tests do not find it.
		new File(photo.getPath()).delete();
	}

	@Test
	public void theRegionPickerGoesFromProvinceToCity() throws Exception {
		// Each line is code, name and parent code; an empty parent marks a province. Here there
		// are two provinces, with one city under 440000.
		store.put("regions.txt", "110000\t北京市\t\n440000\t广东省\t\n440100\t广州市\t440000\n");
		SelfInfoActivity info = openProfile(openZone(new Intent().putExtra("login_token", signIn())));
		info.findViewById(R.id.rl_province).performClick();
		ShadowActivity.IntentForResult next = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(SelfInfoActivity.REQUEST_PROVINCE, next.requestCode);
		final UserLocatCityActivity city = Robolectric.buildActivity(UserLocatCityActivity.class, next.intent).setup().get();
		final ListView list = (ListView) city.findViewById(R.id.list);
		// The list first shows the two provinces; choosing position 1 shows that province in the
		// header and reloads the list with its single city.
		await(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 0);
		assertEquals("广东省", ((TextView) city.findViewById(R.id.province)).getText().toString());
		await(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		assertTrue(city.isFinishing());
		// Picking a city finishes the picker and returns the city's name in the province extra.
		assertEquals("广州市", shadowOf(city).getResultIntent().getStringExtra("province"));
		// Feeds the picker's result back to the profile, which shows it.
		shadowOf(info).receiveResult(next.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertEquals("广州市", ((TextView) info.findViewById(R.id.tv_province)).getText().toString());

		final UserLocatCityActivity city2 = Robolectric.buildActivity(UserLocatCityActivity.class, next.intent).setup().get();
		final ListView list2 = (ListView) city2.findViewById(R.id.list);
		await(() -> list2.getAdapter().getCount() == 2);
		// 110000 has no cities, so choosing it ends the picker at once with the province itself.
		list2.performItemClick(null, 0, 0);
		assertEquals("北京市", shadowOf(city2).getResultIntent().getStringExtra("province"));
	}

	@Test
	public void theZoneListsTheOwnWorksPageByPageAndSharesAWork() throws Exception {
		String token = signIn();
		// Thirteen works span two pages of twelve.
		seedWorks(token, 13);
		UploadInfo shared = new UploadInfo();
		shared.setName("work13");
		// The upload and short_url extras take the zone's sharing path.
		final SelfZoneActivity zone = openZone(new Intent().putExtra("login_token", token)
				.putExtra("upload", shared).putExtra("short_url", "http://app.example/s/1"));
		await(() -> works(zone) == 12);
		ListView list = ((PullToRefreshListView) zone.findViewById(R.id.wallpaper_list)).getRefreshableView();
		// Scrolling to the last row loads the second page, bringing the count to 13; with works
		// present the start-diy button stays hidden.
		list.setSelection(12);
		idle();
		await(() -> works(zone) == 13);
		assertEquals(View.GONE, zone.findViewById(R.id.tv_start_diy).getVisibility());
	}

	@Test
	public void anEmptyZoneStartsANewDiy() throws Exception {
		// A fresh user has no works, so the start-diy button appears; clicking it opens
		// BgChoiceActivity and closes the zone.
		final SelfZoneActivity zone = openZone(new Intent().putExtra("login_token", signIn()));
		final View startDiy = zone.findViewById(R.id.tv_start_diy);
		await(() -> startDiy.getVisibility() == View.VISIBLE);
		startDiy.performClick();
		assertEquals(BgChoiceActivity.class.getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
		assertTrue(zone.isFinishing());
	}

	@Test
	public void aZoneBackgroundIsPickedCroppedAndUploaded() throws Exception {
		final String token = signIn();
		SelfZoneActivity zone = openZone(new Intent().putExtra("login_token", token));
		File picked = new File(app.getCacheDir(), "picked.jpg");
		Files.write(picked.toPath(), "bg-jpeg".getBytes());
		zone.findViewById(R.id.iv_zone_bg).performClick();
		// Item 1 of the background dialog picks from the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(zone).getNextStartedActivityForResult();
		assertEquals(SelfZoneActivity.REQUEST_PICK_BG, pick.requestCode);
		// A cancelled pick starts no crop.
		shadowOf(zone).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(zone).getNextStartedActivityForResult());

		shadowOf(zone).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		ShadowActivity.IntentForResult crop = shadowOf(zone).getNextStartedActivityForResult();
		// The crop receives the picked file as its input.
		assertEquals(Uri.fromFile(picked), crop.intent.getData());
		Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test stands in for the cropper by copying the picked file to the crop output.
		Files.copy(picked.toPath(), new File(out.getPath()).toPath());
		shadowOf(zone).receiveResult(crop.intent, Activity.RESULT_OK, null);
		// The upload is done once bgurl plus the token is non-empty; the served bytes must equal
		// the picked file.
		await(() -> !app.getSharedPreferences("magic_common_sp", 0).getString("bgurl" + token, "").isEmpty());
		String url = app.getSharedPreferences("magic_common_sp", 0).getString("bgurl" + token, "");
		assertEquals("bg-jpeg", new String(new URL(url).openStream().readAllBytes()));
		new File(out.getPath()).delete();
	}
}
