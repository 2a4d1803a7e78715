/*
 * Follows saved works through the save, share and download screens against the store server and
 * the native engine. saveWork lays out a work as the editor would, and openFromHistory opens
 * SaveActivity with the history extras; the tests then drive the preview renderer, the wallpaper
 * picker or a running wallpaper engine, uploads with the sign-in dialog, the share screen, and the
 * download screen reached from a share link through WelcomeActivity. State shared across screens
 * sits in statics such as AppUtil.scenePath, SaveActivity.finishing and
 * DIYDownloadActivity.finished, which tearDown resets along with the wallpaper folder.
 */
package com.xw.activity;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.calteza.util.PrefUtil;
import com.melvinia.core.EngineProbe;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.wallpaper.free.E3dEngine;
import com.xw.bean.SaveInfo;
import com.xw.bean.UploadInfo;
import com.xw.calteza.R;
import com.xw.helper.BitmapHelper;
import com.xw.wallper.StoreWallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * A saved work: the save screen opened on it as the history screen opens it (preview, set as
 * wallpaper, upload, back; the engine-version gate; sign-in before an upload), the share screen
 * uploading it before it shares, and a shared work downloaded from its share page link.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedWorkTest {
	@Rule
	public StoreServerRule store = new StoreServerRule();

	private Application app;

	@Before
	public void setUp() {
		// External storage is reported as mounted so the work folders under DIYUtil paths are
		// used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Deletes every saved work and resets the static flags the screens set, so each test
		// starts without them.
		AppUtil.deleteDirectory(DIYUtil.wallpaperPath);
		SaveActivity.finishing = false;
		DIYDownloadActivity.finished = false;
	}

	/** A work as the editor saves it: its scene, one layer, app.xml and its picture. */
	private File saveWork(String name, String engineVersion) throws IOException {
		// The work has a top scene, one layer tx1 with its own scene file, app.xml holding the
		// engine version, and a picture named after the work.
		File work = new File(DIYUtil.wallpaperPath, name);
		new File(work, "tx1").mkdirs();
		new File(work, "scene.xml.aes").createNewFile();
		new File(work, "tx1/scene.xml.aes").createNewFile();
		// The engine version written here decides whether SaveActivity opens the work or the
		// upgrade screen.
		DIYUtil.getInstance(app).writeAppXml(work.getPath(), "1.0", "1", engineVersion);
		new File(DIYUtil.wallpaperImgPath).mkdirs();
		new File(DIYUtil.wallpaperImgPath, name + ".png").createNewFile();
		return work;
	}

	private ActivityController<SaveActivity> openFromHistory(File work) {
		// The history screen sets scenePath before it opens the save screen, so this does the
		// same.
		AppUtil.scenePath = work.getPath();
		SaveInfo info = new SaveInfo();
		info.setPath(work.getPath());
		Intent intent = new Intent(app, SaveActivity.class).putExtra(SaveActivity.WALLPAPER_NAME, "myw1")
				.putExtra(SaveActivity.WALLPAPER_PATH, work.getPath())
				.putExtra(SaveActivity.WALLPAPER_TYPE, SaveActivity.FILE_SYSTEM).putExtra("from", "history")
				.putExtra("data", info);
		return Robolectric.buildActivity(SaveActivity.class, intent).setup();
	}

	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertShows(JellyFishRenderer renderer, File work) {
		// The probe describes the native scene the renderer holds; it must show the work's folder,
		// its scene file and the single group tx1.
		String state = EngineProbe.describe(renderer.mNativeClassId);
		assertTrue(state, state.contains("scene=FileSystem|" + work.getPath() + "|scene.xml.aes groups=[tx1]"));
	}

	@Test
	public void historyWorkIsShownSetAsWallpaperUploadedAndLeft() throws Exception {
		// The server reads store.properties on start, so it is restarted to accept token T1; the
		// stored token means the upload needs no sign-in.
		store.put("store.properties", "login.T1=5\n");
		store.stop();
		store.start();
		app.getSharedPreferences("magic_common_sp", 0).edit().putString("login_token", "T1").commit();
		File work = saveWork("w1", DIYUtil.VERSION);
		ActivityController<SaveActivity> controller = openFromHistory(work);
		SaveActivity save = controller.get();
		// Opening the save screen leaves both zips under "wallper" in magicRootPath.
		assertTrue(new File(DIYUtil.magicRootPath + "wallper/com.xw.nativelock.zip").exists());
		assertTrue(new File(DIYUtil.magicRootPath + "wallper/com.xw.nativeWallpaper.zip").exists());

		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(SaveActivity.mSurfaceView).getFakeSurfaceHolder();
		// The surface callbacks are called by hand so the preview renderer starts; mNativeClassId
		// turns nonzero once the native side exists.
		SaveActivity.mSurfaceView.surfaceCreated(holder);
		SaveActivity.mSurfaceView.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		final JellyFishRenderer preview = save.mRenderer;
		EngineProbe.waitFor(() -> preview.mNativeClassId != 0);
		// Runs the renderer's queued work so the scene is loaded before it is checked.
		EngineProbe.drain(SaveActivity.mSurfaceView);
		assertShows(preview, work);

		// No wallpaper engine runs: the live-wallpaper picker opens on the app's wallpaper.
		ResolveInfo picker = new ResolveInfo();
		picker.activityInfo = new ActivityInfo();
		picker.activityInfo.packageName = "picker";
		picker.activityInfo.name = "Picker";
		// Gives the picker intent something to resolve to, so the save screen can open it with the
		// app's wallpaper service.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER"), picker);
		save.findViewById(R.id.setWallpaper).performClick();
		// The work's path is stored under key_wallpapser_path before the picker opens.
		assertEquals(work.getPath(), PrefUtil.getString(app, "key_wallpapser_path"));
		assertEquals(new ComponentName(app, StoreWallpaperService.class), shadowOf(save).getNextStartedActivity()
				.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

		// A running wallpaper engine gets the work pushed to it.
		E3dEngine engine = (E3dEngine) Robolectric.buildService(StoreWallpaperService.class).create().get()
				.onCreateEngine();
		holder = new ShadowSurfaceView.FakeSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		final JellyFishRenderer wallpaper = engine.getRenderer();
		EngineProbe.waitFor(() -> wallpaper.mNativeClassId != 0);
		// With an engine running, the same button pushes the work to its renderer and shows a
		// toast instead of opening the picker.
		save.findViewById(R.id.setWallpaper).performClick();
		EngineProbe.drain(engine.getGLSurfaceView());
		assertShows(wallpaper, work);
		assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());
		engine.onDestroy();

		save.findViewById(R.id.save_index).performClick();
		// The confirm dialog starts the upload; isSaved turns true once it is recorded.
		confirm();
		await(() -> BitmapHelper.getInstance(app).isSaved(work.getPath()));
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertTrue(SaveActivity.finishing);
		UploadInfo uploaded = BitmapHelper.getInstance(app).findUploadInfo(work.getPath());
		// The uploaded resource is fetched back from the server to check that the zip holds the
		// layer scene and app.xml.
		ZipInputStream zip = new ZipInputStream(new URL(uploaded.getResourceUrl()).openStream());
		StringBuilder entries = new StringBuilder();
		for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
			entries.append(e.getName()).append(' ');
		}
		assertTrue(entries.toString(), entries.indexOf("tx1/scene.xml.aes ") >= 0 && entries.indexOf("app.xml ") >= 0);
		// A second upload of the same work only shows a toast.
		save.findViewById(R.id.save_index).performClick();
		assertEquals("该作品已经上传过了", ShadowToast.getTextOfLatestToast());

		save.findViewById(R.id.back).performClick();
		assertTrue(save.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void aWorkForANewerEngineOpensTheUpgrade() throws Exception {
		// Version 9.9.9 is newer than DIYUtil.VERSION, so the save screen starts the upgrade
		// screen and finishes.
		ActivityController<SaveActivity> controller = openFromHistory(saveWork("w2", "9.9.9"));
		assertEquals(UpgradeVersionActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void uploadWhenNotSignedInSignsInFirst() throws Exception {
		File work = saveWork("w3", DIYUtil.VERSION);
		ActivityController<SaveActivity> controller = openFromHistory(work);
		controller.get().findViewById(R.id.save_index).performClick();
		// Without a token the upload dialog's item 1 signs in first; the upload follows and a
		// token is stored.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		await(() -> BitmapHelper.getInstance(app).isSaved(work.getPath()));
		assertTrue(app.getSharedPreferences("magic_common_sp", 0).getString("login_token", "").length() > 0);
		controller.pause().stop().destroy();
	}

	@Test
	public void aShareSignsInUploadsThenShares() throws Exception {
		final File work = saveWork("w4", DIYUtil.VERSION);
		Intent start = new Intent(app, ShareAndUploadActivity.class)
				.putExtra(ShareAndUploadActivity.MOTION_EXTRA, "w4")
				.putExtra(ShareAndUploadActivity.LOCAL_PATH_EXTRA, work.getPath())
				.putExtra(ShareAndUploadActivity.CROP_IMG_PATH_EXTRA, DIYUtil.wallpaperImgPath + "/w4.png");
		ShareAndUploadActivity share = Robolectric.buildActivity(ShareAndUploadActivity.class, start).setup().get();

		share.findViewById(R.id.friends).performClick();
		// Sharing first asks to upload: confirm, then item 2 of the next dialog signs in, after
		// which the upload is recorded.
		confirm();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		await(() -> BitmapHelper.getInstance(app).findUploadInfo(work.getPath()) != null);
		UploadInfo info = BitmapHelper.getInstance(app).findUploadInfo(work.getPath());

		share.findViewById(R.id.more).performClick();
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text carries a link whose query holds the remote id and both URLs returned by
		// the upload.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("?remoteid=" + info.getRemoteId()
				+ "&remote_image_url=" + info.getImageUrl() + "&remote_resource_url=" + info.getResourceUrl()));

		share.findViewById(R.id.ib_home).performClick();
		assertTrue(share.isFinishing());
	}

	/** The download screen as the share page link opens it through the welcome screen. */
	private DIYDownloadActivity openLink(String remoteId, String zip) {
		// The link's image and resource URLs point at the store server's files folder, so the
		// download uses the test's zip.
		String files = store.server.baseUrl() + "files/";
		Uri link = Uri.parse("http://app.example/share/index.html?remoteid=" + remoteId + "&remote_image_url="
				+ files + "shared.png&remote_resource_url=" + files + zip + "&name=shared");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, link))
				.setup().get();
		// The welcome screen turns the VIEW link into an intent for DIYDownloadActivity, which is
		// then built from it.
		Intent next = shadowOf(welcome).getNextStartedActivity();
		return Robolectric.buildActivity(DIYDownloadActivity.class, next).setup().get();
	}

	private static Intent awaitStarted(final DIYDownloadActivity screen) throws InterruptedException {
		final Intent[] started = new Intent[1];
		// The download finishes off the main thread, so it polls for the first started activity
		// and keeps it once found.
		await(() -> started[0] != null || (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void aSharedWorkIsDownloadedAndSet() throws Exception {
		// A zip with the work's top scene and one layer scene, both empty.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(store.dataDir, "files/shared.zip")));
		zip.putNextEntry(new ZipEntry("scene.xml.aes"));
		zip.putNextEntry(new ZipEntry("tx1/scene.xml.aes"));
		zip.close();

		DIYDownloadActivity download = openLink("31", "shared.zip");
		download.findViewById(R.id.DIYDown_btn).performClick();
		// The finished download opens SaveActivity with "from"=diydownload and the unpacked
		// folder, which is also set as scenePath.
		Intent save = awaitStarted(download);
		assertEquals("diydownload", save.getStringExtra("from"));
		String path = save.getStringExtra(SaveActivity.WALLPAPER_PATH);
		assertEquals(path, AppUtil.scenePath);
		assertTrue(new File(path, "tx1/scene.xml.aes").exists());

		ActivityController<SaveActivity> opened = Robolectric.buildActivity(SaveActivity.class, save).setup();
		opened.get().findViewById(R.id.back).performClick();
		// Leaving that save screen finishes the download screen too.
		assertTrue(download.isFinishing());
		opened.pause().stop().destroy();

		DIYDownloadActivity again = openLink("31", "shared.zip");
		// A second link with the same remote id finds the work on disk, hides the download button
		// and offers set instead.
		assertEquals(View.GONE, again.findViewById(R.id.DIYDown_btn).getVisibility());
		again.findViewById(R.id.DIYSet_btn).performClick();
		assertEquals(path, awaitStarted(again).getStringExtra(SaveActivity.WALLPAPER_PATH));
	}

	@Test
	public void anUnfinishedDownloadIsOfferedAgain() throws Exception {
		// The zip is missing from the server, so the download fails; a record for id "32" remains
		// and the button is shown again.
		final DIYDownloadActivity download = openLink("32", "missing.zip");
		download.findViewById(R.id.DIYDown_btn).performClick();
		await(() -> download.findViewById(R.id.DIYDown_btn).getVisibility() == View.VISIBLE
				&& BitmapHelper.getInstance(app).queryDiy("32") != null);
		assertEquals("下载失败，请检查网络", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, download.downloadProgress.getVisibility());

		openLink("32", "missing.zip");
		// Opening the link again removes the unfinished record.
		assertNull(BitmapHelper.getInstance(app).queryDiy("32"));
	}
}
