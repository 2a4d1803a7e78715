/*
 * Drives the background chooser and its online screens through Robolectric, with each screen built
 * by hand from the intent the previous one started. Results are fed back with receiveResult, since
 * nothing launches on its own. The tests cover album picks served by the fake MediaStoreAlbum
 * provider, camera shots, the paged online store and a single online background. Files come from
 * StoreServerRule. State carries over between steps and tests in static fields such as
 * BgChoiceActivity.selectedBgs, in the BitmapHelper "bg" table and in files under DIYUtil's
 * directories, so cleanUp wipes them after every test. The helpers read the chosen-background
 * strip, click and drain the main looper, and write real PNG files.
 */
package com.xw.activity;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.calteza.util.ActivityStack;
import com.calteza.util.DIYUtil;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvinia.libso.PreViewActivity;
import com.prirara.provider.StoreContent;
import com.prirara.provider.StoreProvider;
import com.xw.bean.NetBgInfo;
import com.xw.calteza.R;
import com.xw.helper.BitmapHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing backgrounds: album and camera picks, the online store and one online background.
 */
@RunWith(RobolectricTestRunner.class)
public class BgChoiceActivityTest {
	/**
	 * Runs the store server for the online tests; they add files with put or under dataDir, and
	 * stopping it makes every fetch fail.
	 */
	@Rule
	public StoreServerRule store = new StoreServerRule();

	/**
	 * The crop step writes its output to this file, so the tests act as the camera and crop apps
	 * by writing it before they deliver RESULT_OK.
	 */
	private final String cropOutput = DIYUtil.backgroundDir + "/background.jpg";

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers StoreProvider so the screens' queries on StoreContent URIs resolve during the
		// test.
		Robolectric.buildContentProvider(StoreProvider.class).create();
	}

	@After
	public void cleanUp() {
		BitmapHelper helper = BitmapHelper.getInstance(RuntimeEnvironment.getApplication());
		// Empties the "bg" table so a record saved under id "1" in one test can't let a later test
		// skip its download.
		helper.getWritableDatabase().delete("bg", null, null);
		// Removes the crop file and every folder the tests write into, DCIM and the eTest
		// exhibition included; a leftover multi-background image or crop file would change the
		// next test's counts and file checks.
		for (String path : new String[] { cropOutput, DIYUtil.multiBgDir, DIYUtil.bgImageDir,
				DIYUtil.savedBgDir, DIYUtil.sdCardPath + "/DCIM", DIYUtil.exhibitionDir + "/eTest" }) {
			helper.deleteFolder(path);
		}
		// selectedBgs is static and would otherwise carry picks into the next test.
		BgChoiceActivity.selectedBgs.clear();
	}

	/**
	 * Single pick: home button, album folder list, image grid, crop intent and crop result, then
	 * the start button's preview intent.
	 */
	@Test
	public void anAlbumPictureCroppedBecomesTheOneBackgroundOfThePreview() throws Exception {
		// Only the Camera picture exists on disk; the Trip entry is just a row the fake provider
		// returns.
		File photo = picture(DIYUtil.sdCardPath + "/DCIM/Camera/p1.png");
		MediaStoreAlbum.pictures = new String[][] { { DIYUtil.sdCardPath + "/DCIM/Trip/t1.png", "Trip" },
				{ photo.getPath(), "Camera" } };
		// Registers the fake provider under the "media" authority that MediaStore image URIs use,
		// so the chooser's album query gets these two rows.
		Robolectric.buildContentProvider(MediaStoreAlbum.class).create("media");
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.ib_middle).performClick();
		// The chooser is built from the intent that tapping ib_middle on the home screen started.
		BgChoiceActivity choice = Robolectric.buildActivity(BgChoiceActivity.class,
				shadowOf(index).getNextStartedActivity()).setup().get();

		ListView folders = (ListView) choice.findViewById(R.id.abbum_list);
		// Two rows with two different album names give two folders.
		assertEquals(2, folders.getAdapter().getCount());
		// Opening a folder swaps the folder list for the image grid and shows the cancle button;
		// the crop intent below shows the picture opened is the Camera one.
		click(folders.getAdapter().getView(0, null, folders));
		GridView images = (GridView) choice.findViewById(R.id.album_gd);
		assertTrue(images.isShown());
		assertFalse(folders.isShown());
		assertTrue(choice.findViewById(R.id.cancle).isShown());
		click(images.getAdapter().getView(0, null, images));
		// A pick is not used as it stands: it goes to the crop action with the picture as data and
		// cropOutput as EXTRA_OUTPUT.
		IntentForResult crop = shadowOf(choice).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(photo), crop.intent.getData());
		assertEquals(Uri.fromFile(new File(cropOutput)), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		// Acts as the crop app by putting the cropped file where the intent asked for it.
		Files.copy(photo.toPath(), new File(cropOutput).toPath());
		shadowOf(choice).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		assertEquals(1, strip(choice).getChildCount());
		String pick = BgChoiceActivity.selectedBgs.keySet().iterator().next();
		// The chosen key lives in bgImageDir, so the crop result was copied out of cropOutput and
		// not kept there.
		assertEquals(DIYUtil.bgImageDir, new File(pick).getParent());

		// Overwrites cropOutput after the pick; the size check below shows that start writes the
		// kept copy back over it.
		Files.write(new File(cropOutput).toPath(), "later shot".getBytes());
		// A stale entry that the start button has to clear from exhiPathMap.
		ActivityStack.exhiPathMap.put("stale", "stale");
		choice.findViewById(R.id.start_tv).performClick();
		Intent preview = shadowOf(choice).getNextStartedActivity();
		assertEquals(PreViewActivity.class.getName(), preview.getComponent().getClassName());
		// BG_NUM carries the count of chosen backgrounds as a string: one pick gives "1".
		assertEquals("1", preview.getStringExtra(PreViewActivity.BG_NUM));
		assertEquals(Files.size(photo.toPath()), new File(cropOutput).length());
		assertTrue(ActivityStack.exhiPathMap.isEmpty());
		// Start also registers an eExhibition1 item in netItemMap, keyed by its thumbnail path
		// under exhibitionPath.
		assertEquals("eExhibition1",
				ActivityStack.netItemMap.get(DIYUtil.exhibitionPath + "/eExhibition1/thumbnail").getName());
	}

	/**
	 * Four picks is the cap: at four, the camera and store buttons refuse with a toast. On start,
	 * the picks left are written as image1..imageN in multiBgDir, and encrypted images beyond that
	 * count are deleted.
	 */
	@Test
	public void fourCameraPicksAreTheMostAndSeveralBecomeTheMultiBackgroundSet() throws Exception {
		BgChoiceActivity choice = Robolectric.buildActivity(BgChoiceActivity.class).setup().get();
		for (int i = 1; i <= 4; i++) {
			choice.findViewById(R.id.rl_camera).performClick();
			// The camera intent comes first; the test then writes a distinct "shotN" body to
			// cropOutput, and the crop that follows reads that same file.
			IntentForResult camera = shadowOf(choice).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			Files.write(new File(cropOutput).toPath(), ("shot" + i).getBytes());
			shadowOf(choice).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
			IntentForResult crop = shadowOf(choice).getNextStartedActivityForResult();
			assertEquals(Uri.fromFile(new File(cropOutput)), crop.intent.getData());
			shadowOf(choice).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
			Thread.sleep(2);
		}
		// Drops the queued crop intents so the checks below see only what the refused taps would
		// start, which is nothing.
		shadowOf(choice).clearNextStartedActivities();
		assertEquals(4, strip(choice).getChildCount());
		for (int id : new int[] { R.id.rl_camera, R.id.history }) {
			ShadowToast.reset();
			choice.findViewById(id).performClick();
			assertEquals("最多只能选四张哦！", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(choice).getNextStartedActivity());
		}

		// Removing the first pick (shot1) leaves shot2..shot4, so image i must hold shot i+1; for
		// example, image1.jpg reads "shot2".
		click(strip(choice).getChildAt(0).findViewById(R.id.tv_remove_bg));
		assertEquals(3, strip(choice).getChildCount());
		// Leftover encrypted files: an image4 that is past the new count of three, and a scene
		// file beside it that is not an image.
		File res = new File(DIYUtil.exhibitionDir + "/eTest/eTestRes");
		res.mkdirs();
		new File(res, "image4.jpg.aes").createNewFile();
		new File(res, "scene.xml.aes").createNewFile();
		new File(DIYUtil.wallpaperDir).mkdirs();
		new File(DIYUtil.wallpaperDir, "image1.jpg.aes").createNewFile();
		choice.findViewById(R.id.start_tv).performClick();
		assertEquals("3", shadowOf(choice).getNextStartedActivity().getStringExtra(PreViewActivity.BG_NUM));
		for (int i = 1; i <= 3; i++) {
			assertEquals("shot" + (i + 1), new String(Files.readAllBytes(new File(DIYUtil.multiBgDir, "image" + i + ".jpg").toPath())));
		}
		// With three backgrounds, image4.jpg.aes and the wallpaperDir image are gone while
		// scene.xml.aes stays, so only image files are cleared.
		assertFalse(new File(res, "image4.jpg.aes").exists());
		assertTrue(new File(res, "scene.xml.aes").exists());
		assertFalse(new File(DIYUtil.wallpaperDir, "image1.jpg.aes").exists());

		// Back empties the static selection as well as finishing the chooser.
		choice.findViewById(R.id.back).performClick();
		assertTrue(BgChoiceActivity.selectedBgs.isEmpty());
		assertTrue(choice.isFinishing());
	}

	/**
	 * Thirteen backgrounds, bg10 to bg22: the first page shows 12, and selecting the last item,
	 * index 11, loads the next page holding the thirteenth.
	 */
	@Test
	public void theOnlineStorePagesOnTheLastItemAndHandsTheChosenBackgroundBack() throws Exception {
		for (int i = 10; i < 23; i++) {
			store.put("files/backgrounds/bg" + i + ".png", "png");
		}
		BgChoiceActivity choice = Robolectric.buildActivity(BgChoiceActivity.class).setup().get();
		choice.findViewById(R.id.history).performClick();
		IntentForResult open = shadowOf(choice).getNextStartedActivityForResult();
		NetBgStoreActivity netStore = Robolectric.buildActivity(NetBgStoreActivity.class, open.intent).setup().get();
		final GridView grid = ((PullToRefreshGridView) netStore.findViewById(R.id.tx_grid)).getRefreshableView();
		// await polls until the network load fills the grid.
		await(() -> grid.getCount() == 12);
		// The wait_rl overlay is hidden once the first page arrives.
		assertFalse(netStore.findViewById(R.id.wait_rl).isShown());
		grid.setSelection(11);
		await(() -> grid.getCount() == 13);

		click(grid.getAdapter().getView(12, null, grid));
		IntentForResult item = shadowOf(netStore).getNextStartedActivityForResult();
		assertEquals(BgItemActivity.class.getName(), item.intent.getComponent().getClassName());
		// Item 12 is bg22, so the grid keeps the order the files were added in.
		assertTrue(((NetBgInfo) item.intent.getSerializableExtra("Bg")).getStandardImageUrl().endsWith("/bg22.png"));

		File chosen = picture(DIYUtil.bgImageDir + "/chosen");
		// BgItemActivity answers with the chosen path in "use_bg"; the store screen passes it on
		// and finishes.
		shadowOf(netStore).receiveResult(item.intent, Activity.RESULT_OK, new Intent().putExtra("use_bg", chosen.getPath()));
		assertTrue(netStore.isFinishing());
		// Hands the store screen's result code and intent to the chooser as if it had returned,
		// which adds the path to selectedBgs and the strip.
		shadowOf(choice).receiveResult(open.intent, shadowOf(netStore).getResultCode(), shadowOf(netStore).getResultIntent());
		assertTrue(BgChoiceActivity.selectedBgs.containsKey(chosen.getPath()));
		assertEquals(1, strip(choice).getChildCount());
	}

	@Test
	public void anOnlineBackgroundIsDownloadedSavedOnceAndUsed() throws Exception {
		// Written straight into the server's data folder as a real PNG, so the downloaded bytes
		// decode into a drawable.
		picture(store.dataDir + "/files/backgrounds/sea.png");
		BgItemActivity item = openOnlineBackground();
		// loaded turns true once the download has finished and the image is shown.
		await(() -> item.loaded);
		assertTrue(((ImageView) item.findViewById(R.id.BgItemAc_iv)).getDrawable() != null);
		// The download is recorded under id "1" with a file in bgImageDir.
		NetBgInfo record = BitmapHelper.getInstance(item).queryBg("1");
		assertEquals(DIYUtil.bgImageDir, new File(record.getPath()).getParent());

		item.findViewById(R.id.btn_album).performClick();
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		// The saved copy takes the recorded file's name plus ".jpg".
		assertTrue(new File(DIYUtil.savedBgDir, new File(record.getPath()).getName() + ".jpg").exists());
		// A second save finds that file and only shows a different toast.
		item.findViewById(R.id.btn_album).performClick();
		assertEquals("已经保存", ShadowToast.getTextOfLatestToast());

		item.findViewById(R.id.btn_use).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(item).getResultCode());
		// Use returns the recorded path in "use_bg", the extra the store screen forwards.
		assertEquals(record.getPath(), shadowOf(item).getResultIntent().getStringExtra("use_bg"));
		assertTrue(item.isFinishing());
	}

	@Test
	public void aBackgroundIsTakenFromItsRecordOrFetchedAgainAndOfflineNothingLoads() throws Exception {
		picture(store.dataDir + "/files/backgrounds/sea.png");
		File kept = picture(DIYUtil.bgImageDir + "/20240101");
		BitmapHelper helper = BitmapHelper.getInstance(RuntimeEnvironment.getApplication());
		// With a record whose file exists, the screen is loaded right after setup, with no wait.
		helper.saveBg("1", kept.getPath());
		BgItemActivity item = openOnlineBackground();
		assertTrue(item.loaded);
		item.findViewById(R.id.btn_album).performClick();
		assertTrue(new File(DIYUtil.savedBgDir, "20240101.jpg").exists());

		// Deleting the file makes the next screen download again, and the record then points to a
		// new path.
		kept.delete();
		final BgItemActivity again = Robolectric.buildActivity(BgItemActivity.class, item.getIntent()).setup().get();
		await(() -> again.loaded);
		assertFalse(kept.getPath().equals(helper.queryBg("1").getPath()));

		helper.deleteBg("1");
		// No record and no server: the download fails with a toast and no record is written.
		store.stop();
		Robolectric.buildActivity(BgItemActivity.class, again.getIntent()).setup();
		await(() -> "高清图下载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(helper.queryBg("1"));
		// Clears the cached store list so the store screen has to fetch, and with the server
		// stopped that fails too.
		RuntimeEnvironment.getApplication().getContentResolver().delete(StoreContent.NetBgItem.CONTENT_URI, null, null);
		NetBgStoreActivity failed = Robolectric.buildActivity(NetBgStoreActivity.class).setup().get();
		await(() -> !failed.findViewById(R.id.wait_rl).isShown());
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the failure toast appears during setup itself, so no await is
		// needed.
		shadowOf(cm).setActiveNetworkInfo(null);
		ShadowToast.reset();
		BgItemActivity offline = Robolectric.buildActivity(BgItemActivity.class, again.getIntent()).setup().get();
		assertEquals("高清图下载失败，请检查网络", ShadowToast.getTextOfLatestToast());
		// Use is refused until the picture has loaded, and no result is set.
		offline.findViewById(R.id.btn_use).performClick();
		assertEquals("请加载完毕后再点击", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(offline).getResultIntent());
		BgChoiceActivity choice = Robolectric.buildActivity(BgChoiceActivity.class).setup().get();
		// With no network the chooser's store button only shows a toast.
		choice.findViewById(R.id.history).performClick();
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
	}

	/** The chooser, its online store and the first background's screen, as a tap opens it. */
	private BgItemActivity openOnlineBackground() throws Exception {
		BgChoiceActivity choice = Robolectric.buildActivity(BgChoiceActivity.class).setup().get();
		choice.findViewById(R.id.history).performClick();
		NetBgStoreActivity netStore = Robolectric.buildActivity(NetBgStoreActivity.class,
				shadowOf(choice).getNextStartedActivity()).setup().get();
		final GridView grid = ((PullToRefreshGridView) netStore.findViewById(R.id.tx_grid)).getRefreshableView();
		// The tests that use this put exactly one background in the store, so the grid has one
		// item.
		await(() -> grid.getCount() == 1);
		click(grid.getAdapter().getView(0, null, grid));
		return Robolectric.buildActivity(BgItemActivity.class, shadowOf(netStore).getNextStartedActivity()).setup().get();
	}

	private static ViewGroup strip(BgChoiceActivity choice) {
		// The strip is the first child of hor_pic; each of its children is one chosen background
		// with its own tv_remove_bg.
		return (ViewGroup) ((ViewGroup) choice.findViewById(R.id.hor_pic)).getChildAt(0);
	}

	/**
	 * Runs everything the click posted to the main looper, so its handlers finish before the next
	 * assertion.
	 */
	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A small real PNG file at path. */
	private static File picture(String path) throws Exception {
		File file = new File(path);
		file.getParentFile().mkdirs();
		// A 4x6 RGB image, so code that decodes the bitmap gets a valid picture.
		ImageIO.write(new BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	/** The media store's pictures: path and album of each. */
	public static class MediaStoreAlbum extends ContentProvider {
		/**
		 * Each test sets this before it creates the provider; query reads it at call time.
		 */
		static String[][] pictures;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Accepts any projection: each DATA column gets the picture's path and every other
			// column gets its album name, e.g. [DATA, BUCKET_DISPLAY_NAME] gives [path, "Camera"].
			// Selection and order are ignored.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] picture : pictures) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < row.length; i++) {
					row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? picture[0] : picture[1];
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The provider only answers queries; type, insert, delete and update do nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
