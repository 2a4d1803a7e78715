/*
 * Drives the preview editor end to end. setUp resets the static state the screens share, and
 * startFromBgChoice opens the editor from picked pictures and brings up its GL surface. Helpers
 * put effects in the store, tap strip cells and hand results back from child screens. After each
 * action, engine() drains the GL thread and reads the engine state, and the tests check the files
 * written under DIYUtil's paths. tearDown ends the editor and deletes the whole magic root so no
 * files leak into the next test.
 */
package com.melvinia.libso;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.calteza.util.ActivityStack;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.calteza.util.GridConfig;
import com.melvinia.core.EngineProbe;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvinia.core.JellyFishGLSurfaceView20;
import com.prirara.provider.StoreProvider;
import com.xw.activity.BgChoiceActivity;
import com.xw.activity.DecalActivity;
import com.xw.activity.MainTabActivity;
import com.xw.activity.SaveActivity;
import com.xw.activity.TxStoreActivity;
import com.xw.activity.WallperHistoryActivity;
import com.xw.bean.BgImage;
import com.xw.bean.FontGlyph;
import com.xw.bean.SaveInfo;
import com.xw.helper.BitmapHelper;
import com.xw.calteza.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.zip.ZipEntry;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The editor as BgChoiceActivity opens it: what reaches the engine stand-in and the files written
 * for each of its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class PreViewActivityTest {
	@Rule
	public StoreServerRule store = new StoreServerRule();

	private Application app;
	private ActivityController<PreViewActivity> controller;
	private PreViewActivity activity;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Creates StoreProvider by hand, because Robolectric does not start content providers on
		// its own and the screens query it.
		Robolectric.buildContentProvider(StoreProvider.class).create();
		app = RuntimeEnvironment.getApplication();
		AppUtil.initPaths();
		AppUtil.copyResources(app);
		// Static fields keep their values from one test to the next in the same run, so each one
		// the editor flow changes is put back to its starting value here.
		SaveActivity.workSaved = false;
		DIYUtil.pendingIndex = -1;
		AppUtil.downloadStatus = "";
		AppUtil.screenWidthLevel = 0;
		AppUtil.txMap4.clear();
		PreViewActivity.resource_list.clear();
		BgChoiceActivity.selectedBgs.clear();
		// BitmapHelper's singleton is cleared by reflection, so the next getInstance call creates
		// a fresh instance for this test.
		Field helper = BitmapHelper.class.getDeclaredField("instance");
		helper.setAccessible(true);
		helper.set(null, null);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			// Takes the editor through pause, stop and destroy before its files are removed.
			controller.pause().stop().destroy();
		}
		AppUtil.deleteDirectory(DIYUtil.magicRootPath);
	}

	/** Picks that many pictures in BgChoiceActivity, taps start and opens the editor it asks for. */
	private void startFromBgChoice(int picks) throws Exception {
		BgChoiceActivity choice = Robolectric.buildActivity(BgChoiceActivity.class).setup().get();
		for (int i = 0; i < picks; i++) {
			// Each pick is an 8 x 8 bitmap saved in bgImageDir and entered in the static
			// selectedBgs map, which the start button reads.
			File pic = new File(DIYUtil.bgImageDir, "pick" + i + ".jpg");
			AppUtil.saveBitmapToFile(DIYUtil.bgImageDir, pic.getName(),
					Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
			BgImage image = new BgImage();
			image.setPath(pic.getPath());
			BgChoiceActivity.selectedBgs.put(pic.getPath(), image);
		}
		choice.findViewById(R.id.start_tv).performClick();
		// Robolectric only records the start, so the editor is then built from that same intent.
		Intent intent = shadowOf(choice).getNextStartedActivity();
		controller = Robolectric.buildActivity(PreViewActivity.class, intent).setup();
		activity = controller.get();
		JellyFishGLSurfaceView20 view = (JellyFishGLSurfaceView20) activity.findViewById(R.id.preview_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// As in EngineProbe.startView, the surface callbacks are called by hand, here at 320 x
		// 480. The wait on mWidth and the drain make the scene ready before a test acts.
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		}
		EngineProbe.waitFor(() -> activity.mRenderer.mWidth == 320);
		EngineProbe.drain(view);
	}

	private String engine() {
		try {
			// mE3dWallpaper is a static view on PreViewActivity; draining it first makes calls
			// queued by earlier taps show in the description.
			EngineProbe.drain(PreViewActivity.mE3dWallpaper);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return EngineProbe.describe(activity.mRenderer.mNativeClassId);
	}

	/** Puts an effect in the store: its thumbnail and a zip holding its scene. */
	private void putEffect(String category, String name) throws Exception {
		// The category folder decides which strip or list offers the effect, as the cw, fingure
		// and tt tests show.
		String dir = "files/magic_effect_resource/" + category + "/" + name + "/";
		// store.put returns the file it created, which is then overwritten with a real PNG so the
		// thumbnail decodes.
		File thumbnail = store.put(dir + "thumbnail.jpg", "");
		try (FileOutputStream out = new FileOutputStream(thumbnail)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		File zip = store.put(dir + name + ".zip", "");
		// The zip holds the app's shipped scene.xml.aes, so a downloaded effect has a scene the
		// engine can decrypt.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
				InputStream scene = app.getAssets().open("data/scene.xml.aes")) {
			out.putNextEntry(new ZipEntry("scene.xml.aes"));
			out.write(scene.readAllBytes());
		}
	}

	/** Taps the cw tab and waits for its strip: "none", the store's cw effect and "more". */
	private RecyclerView openCwStrip() throws Exception {
		activity.findViewById(R.id.bottom_left_cw).performClick();
		RecyclerView strip = (RecyclerView) activity.findViewById(R.id.gridView);
		// Three cells: "none" first, then the store's one cw effect, then "more". The strip fills
		// asynchronously, hence the await.
		await(() -> strip.getAdapter().getItemCount() == 3);
		return strip;
	}

	/** Lays the effect strip out and taps the cell at that position. */
	private void tapStrip(int position) {
		RecyclerView strip = (RecyclerView) activity.findViewById(R.id.gridView);
		// The strip has no size in the test window, so it is measured and laid out at 2000 x 300.
		// Without that layout it binds no view holders and findViewHolderForAdapterPosition finds
		// none.
		strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		strip.layout(0, 0, 2000, 300);
		strip.findViewHolderForAdapterPosition(position).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Returns the result the finished screen set to the editor, which asked for it with request. */
	private void returnTo(ShadowActivity.IntentForResult request, Activity finished) {
		assertTrue(finished.isFinishing());
		// restart, the result, then resume follow the order of a real return from a child screen,
		// with the result delivered in between.
		controller.restart();
		shadowOf(activity).receiveResult(request.intent, shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view, laid out in the window, has a part on screen below the top bar. */
	private void assertShown(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Rect shown = new Rect();
		assertTrue(view.getGlobalVisibleRect(shown));
		// The overlay's visible rectangle must start at or below the top bar's bottom edge, so
		// that bar does not cover it.
		assertTrue(shown.top >= activity.findViewById(R.id.preview_top_rl).getBottom());
	}

	private void touch(View view, int action) {
		// A single touch at (10, 10) in the view's own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, 10f, 0));
	}

	/** Two fingers on the view, that far apart on one line. */
	private void pinch(View view, int action, float spread) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			// Finger i sits at x = 10 + i * spread, y = 10, so a spread of 50 followed by 100
			// doubles the distance between them.
			at[i].x = 10 + i * spread;
			at[i].y = 10;
		}
		// Two pointers with pressure and size 1; for POINTER_DOWN the caller puts the pointer
		// index into the action.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void oneBackgroundLoadsAndATappedCwEffectIsDownloadedAndApplied() throws Exception {
		putEffect("cw", "cw_rain");
		putEffect("magic", "m_star");
		startFromBgChoice(1);
		// The single picture is stored encrypted as background.jpg.aes in bgSceneResPath. The
		// engine loads the base scene from the file system with only that group.
		assertTrue(new File(DIYUtil.bgSceneResPath, "background.jpg.aes").exists());
		assertTrue(engine(), engine().contains("scene=FileSystem|" + DIYUtil.baseScenePath
				+ "|scene.xml.aes groups=[bgSceneRes]"));
		// The camera button stays hidden with one background; with two it shows, as the exhibition
		// test checks.
		assertEquals(View.GONE, activity.findViewById(R.id.bottom_camera).getVisibility());
		assertTrue(GridConfig.itemWidth > 0);

		openCwStrip();
		tapStrip(1);
		// The tap downloads the zip, and await polls the engine until the cw_rainRes group
		// appears.
		await(() -> engine().contains("cw_rainRes"));
		// The effect unpacks under cwPath/cw_rain with its thumbnail, and resource_list maps its
		// res folder back to the effect's name.
		assertTrue(new File(DIYUtil.cwPath, "cw_rain/thumbnail").exists());
		assertEquals("cw_rain", PreViewActivity.resource_list.get(DIYUtil.cwPath + "cw_rain/cw_rainRes"));
	}

	@Test
	public void aSecondFingerEffectReplacesTheFirstInTheEngineAndTheSavedWork() throws Exception {
		putEffect("fingure", "f01");
		putEffect("fingure", "f02");
		startFromBgChoice(1);
		activity.findViewById(R.id.bottom_fingure).performClick();
		RecyclerView strip = (RecyclerView) activity.findViewById(R.id.gridView);
		// Four cells here: "none", f01, f02 and "more".
		await(() -> strip.getAdapter().getItemCount() == 4);
		tapStrip(1);
		await(() -> engine().contains("f01Res"));
		tapStrip(2);
		await(() -> engine().contains("f02Res"));
		// Only one finger effect is loaded at a time: f02Res has replaced f01Res beside the
		// background group.
		assertTrue(engine(), engine().contains("groups=[bgSceneRes,f02Res]"));
		// A second tap on the same effect keeps it.
		tapStrip(2);
		assertTrue(engine(), engine().contains("groups=[bgSceneRes,f02Res]"));

		// preview_set saves the work, and only the effect in use, f02, is copied to savePath.
		activity.findViewById(R.id.preview_set).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(AppUtil.savePath, "f02/scene.xml.aes").exists());
		assertFalse(new File(AppUtil.savePath, "f01").exists());
	}

	@Test
	public void stickersFromTheStoreAreListedAndThePickedOneLoadsItsResFolder() throws Exception {
		putEffect("tt", "tt_heart");
		putEffect("tt", "tt_star");
		putEffect("cw", "cw_rain");
		startFromBgChoice(1);
		RecyclerView strip = openCwStrip();
		// Waits for the cw strip's loader to finish, so the row count checked after the return
		// reflects a cursor handed in again.
		await(() -> !activity.getSupportLoaderManager().hasRunningLoaders());

		activity.findViewById(R.id.bottom_tt).performClick();
		// bottom_tt opens DecalActivity for a result and sets the static decalOpening flag, which
		// picking a sticker clears.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PreViewActivity.REQUEST_DECAL_TX, request.requestCode);
		assertTrue(ActivityStack.decalOpening);
		// The editor is paused and stopped while the child screen runs, as it would be behind it.
		controller.pause().stop();
		DecalActivity decals = Robolectric.buildActivity(DecalActivity.class, request.intent).setup().get();
		GridView grid = (GridView) decals.findViewById(R.id.decal_grid);
		// No stickers are downloaded yet, so the grid starts empty.
		assertEquals(0, grid.getAdapter().getCount());

		decals.findViewById(R.id.decal_more).performClick();
		ShadowActivity.IntentForResult more = shadowOf(decals).getNextStartedActivityForResult();
		TxStoreActivity storeScreen = Robolectric.buildActivity(TxStoreActivity.class, more.intent).setup().get();
		GridView stored = ((PullToRefreshGridView) storeScreen.findViewById(R.id.tx_grid)).getRefreshableView();
		await(() -> stored.getAdapter().getCount() == 2);
		// Tapping both store items downloads them into decalPath; their thumbnails appearing marks
		// the end of each download.
		stored.performItemClick(null, 0, 0);
		stored.performItemClick(null, 1, 1);
		await(() -> new File(DIYUtil.decalPath, "tt_heart/thumbnail").exists()
				&& new File(DIYUtil.decalPath, "tt_star/thumbnail").exists());
		storeScreen.findViewById(R.id.tx_back).performClick();
		// The store screen's result code is handed to DecalActivity, which then lists the two
		// downloaded stickers.
		shadowOf(decals).receiveResult(more.intent, shadowOf(storeScreen).getResultCode(), null);
		assertEquals(2, grid.getAdapter().getCount());

		// Picking the first sticker sets RESULT_OK and clears the flag; returnTo gives that result
		// to the editor.
		grid.performItemClick(null, 0, 0);
		assertFalse(ActivityStack.decalOpening);
		assertEquals(Activity.RESULT_OK, shadowOf(decals).getResultCode());
		returnTo(request, decals);

		assertTrue(engine(), engine().contains("groups=[bgSceneRes,tt_heartRes]"));
		assertEquals("tt_heart", PreViewActivity.resource_list.get(DIYUtil.decalPath + "tt_heart/tt_heartRes"));
		// The strip keeps its rows when the loader hands its cursor in again on the return.
		assertEquals(3, strip.getAdapter().getItemCount());
	}

	@Test
	public void textFromFontEditActivityIsEditedAndDeletedAsAnOverlay() throws Exception {
		startFromBgChoice(1);
		activity.findViewById(R.id.bottom_font).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 3 asks for a new glyph; editing an existing one uses REQUEST_EDIT_FONT.
		assertEquals(3, request.requestCode);
		// By now the editor has put the preview view's width into DIYUtil.designWidth.
		assertEquals(activity.findViewById(R.id.preview_view).getWidth(), DIYUtil.designWidth);
		controller.pause().stop();
		FontEditActivity editor = Robolectric.buildActivity(FontEditActivity.class, request.intent).setup().get();
		editor.findViewById(R.id.cb_sz).performClick();
		((EditText) editor.findViewById(R.id.font_et)).setText("Hi");
		editor.findViewById(R.id.ib_edit).performClick();
		editor.findViewById(R.id.cb_sure).performClick();
		returnTo(request, editor);

		RelativeLayout middle = (RelativeLayout) activity.findViewById(R.id.middle_rl);
		// The returned text becomes an EditText added as the first child of middle_rl.
		EditText overlay = (EditText) middle.getChildAt(0);
		assertEquals("Hi", overlay.getText().toString());
		assertShown(overlay);
		View bar = activity.findViewById(R.id.bottom_et_group);
		// A down and then an up on the overlay select it and show the edit bar.
		touch(overlay, MotionEvent.ACTION_DOWN);
		touch(overlay, MotionEvent.ACTION_UP);
		assertEquals(View.VISIBLE, bar.getVisibility());
		activity.findViewById(R.id.bottom_edit).performClick();
		request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PreViewActivity.REQUEST_EDIT_FONT, request.requestCode);
		controller.pause().stop();
		editor = Robolectric.buildActivity(FontEditActivity.class, request.intent).setup().get();
		((EditText) editor.findViewById(R.id.font_et)).setText("Ho");
		editor.findViewById(R.id.ib_edit).performClick();
		editor.findViewById(R.id.cb_sure).performClick();
		// An edited glyph comes back with code 5, against 4 for a new one, and the existing
		// overlay is updated rather than replaced.
		assertEquals(5, shadowOf(editor).getResultCode());
		returnTo(request, editor);
		assertEquals("Ho", overlay.getText().toString());

		// The bar closes on its own after the finger lifts; a new touch opens it for the delete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, bar.getVisibility());
		touch(overlay, MotionEvent.ACTION_DOWN);
		touch(overlay, MotionEvent.ACTION_UP);
		// Delete removes the overlay view, hides the bar and drops the glyph's entry from
		// font_map.
		activity.findViewById(R.id.bottom_delete).performClick();
		assertEquals(0, middle.getChildCount());
		assertEquals(View.GONE, bar.getVisibility());
		assertTrue(activity.font_map.isEmpty());
	}

	@Test
	public void aDrawingShowsInTheMiddleIsRedrawnAndDeleted() throws Exception {
		startFromBgChoice(1);
		activity.findViewById(R.id.bottom_font).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		controller.pause().stop();
		FontEditActivity editor = Robolectric.buildActivity(FontEditActivity.class, request.intent).setup().get();
		// Drawing mode with no strokes still returns a bitmap glyph, which is shown as an
		// ImageView overlay.
		editor.findViewById(R.id.cb_draw).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		editor.findViewById(R.id.cb_sure).performClick();
		returnTo(request, editor);
		RelativeLayout middle = (RelativeLayout) activity.findViewById(R.id.middle_rl);
		ImageView overlay = (ImageView) middle.getChildAt(0);
		assertShown(overlay);

		touch(overlay, MotionEvent.ACTION_DOWN);
		touch(overlay, MotionEvent.ACTION_UP);
		activity.findViewById(R.id.bottom_edit).performClick();
		request = shadowOf(activity).getNextStartedActivityForResult();
		// Editing a drawing uses REQUEST_IMAGE_FONT, separate from the text edit request.
		assertEquals(PreViewActivity.REQUEST_IMAGE_FONT, request.requestCode);
		controller.pause().stop();
		editor = Robolectric.buildActivity(FontEditActivity.class, request.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		editor.findViewById(R.id.cb_sure).performClick();
		FontGlyph redrawn = (FontGlyph) shadowOf(editor).getResultIntent().getSerializableExtra("fb");
		returnTo(request, editor);
		// The overlay shows the very bitmap object stored in Self_map under the redrawn glyph's
		// id.
		assertSame(FontEditActivity.Self_map.get(redrawn.getId()), ((BitmapDrawable) overlay.getDrawable()).getBitmap());

		// As in the text test, the bar first closes on its own, so the next touch starts a new
		// gesture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		touch(overlay, MotionEvent.ACTION_DOWN);
		// Two fingers spreading to twice their distance show the drawing twice as large.
		float[] shown = new float[9];
		float[] pinched = new float[9];
		overlay.getImageMatrix().getValues(shown);
		// The second finger joins 50 px from the first and then moves to 100 px, a ratio of 2.
		pinch(overlay, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50);
		pinch(overlay, MotionEvent.ACTION_MOVE, 100);
		overlay.getImageMatrix().getValues(pinched);
		// The scale follows the ratio of finger distances, so MSCALE_X must double within 0.01.
		assertEquals(2 * shown[Matrix.MSCALE_X], pinched[Matrix.MSCALE_X], 0.01f);
		touch(overlay, MotionEvent.ACTION_UP);
		activity.findViewById(R.id.bottom_delete).performClick();
		assertEquals(0, middle.getChildCount());
		assertTrue(activity.font_map.isEmpty());
	}

	@Test
	public void saveWritesTheWorkAndHandsOnToSaveActivity() throws Exception {
		putEffect("cw", "cw_rain");
		startFromBgChoice(1);
		openCwStrip();
		tapStrip(1);
		await(() -> engine().contains("cw_rainRes"));
		FontGlyph text = new FontGlyph();
		text.setType("font");
		text.setContent("Hi");
		text.setColor("-1");
		text.setSize("18");
		text.setEms("1000");
		Intent data = new Intent();
		data.putExtra("fb", text);
		activity.findViewById(R.id.bottom_font).performClick();
		// The glyph is built directly and delivered with code 4 for the font request, without
		// opening FontEditActivity.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 4, data);

		activity.findViewById(R.id.preview_set).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String work = AppUtil.savePath;
		String name = new File(work).getName();
		// Every part of the saved work must be non-empty: the root scene and app.xml, the
		// background, the cw effect, and the font scene with its text texture and fragment shader.
		for (String file : new String[] { "scene.xml.aes", "app.xml", "bgSceneRes/scene.xml.aes",
				"cw_rain/scene.xml.aes", "fontSceneRes/scene.xml.aes", "fontSceneRes/text_0.png.aes",
				"fontSceneRes/texture.frag.aes" }) {
			assertTrue(file, new File(work, file).length() > 0);
		}
		// The preview image is written in the background under the work folder's name.
		await(() -> new File(DIYUtil.wallpaperImgPath, name + ".jpg").exists());
		// The new work is first in BitmapHelper's history list.
		assertEquals(work, BitmapHelper.getInstance(app).getHistoryList().get(0).getPath());

		// The hand-off to SaveActivity is delayed, and two seconds of looper time bring it about.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent save = shadowOf(activity).getNextStartedActivity();
		assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
		assertEquals(work, save.getStringExtra("wallpaperPath"));
		assertEquals(work, ((SaveInfo) save.getSerializableExtra("data")).getPath());
		// AppUtil.scenePath now points at the saved work, and the editor finishes.
		assertEquals(work, AppUtil.scenePath);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void severalBackgroundsLoadAsTheExhibitionSavedUnderItsName() throws Exception {
		startFromBgChoice(2);
		// With two pictures the editor builds an exhibition named eExhibition1 and loads its Res
		// group in place of bgSceneRes.
		String res = DIYUtil.exhibitionPath + "/eExhibition1/eExhibition1Res";
		assertTrue(engine(), engine().contains("groups=[eExhibition1Res]"));
		assertTrue(new File(res, "image2.jpg.aes").exists());
		assertTrue(new File(res, "imageConfig.lua.aes").exists());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_camera).getVisibility());

		activity.findViewById(R.id.preview_set).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(AppUtil.savePath, "eExhibition1Res/image2.jpg.aes").exists());
		// Saving copies the exhibition's Res folder by its name alone; the absolute exhibition
		// path is not recreated under savePath.
		assertFalse(new File(AppUtil.savePath + res).exists());
	}

	@Test
	public void theStripOpensTheStoreWhoseDownloadComesBackAsItsCategoryMenu() throws Exception {
		putEffect("cw", "cw_rain");
		startFromBgChoice(1);
		RecyclerView strip = openCwStrip();
		// Cell 2 is "more", which opens TxStoreActivity for REQUEST_DOWNLOAD_TX.
		tapStrip(2);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PreViewActivity.REQUEST_DOWNLOAD_TX, request.requestCode);
		controller.pause().stop();

		TxStoreActivity storeScreen = Robolectric.buildActivity(TxStoreActivity.class, request.intent).setup().get();
		GridView grid = ((PullToRefreshGridView) storeScreen.findViewById(R.id.tx_grid)).getRefreshableView();
		await(() -> grid.getAdapter().getCount() == 1);
		grid.performItemClick(null, 0, 0);
		// Progress is reported through the static AppUtil.downloadStatus. The test waits for its
		// final text, then for the item's state label to change.
		await(() -> AppUtil.downloadStatus.equals("下载完毕"));
		await(() -> "已下载".equals(((TextView) grid.getAdapter().getView(0, null, grid)
				.findViewById(R.id.tx_item_state)).getText().toString()));
		storeScreen.findViewById(R.id.tx_back).performClick();
		// Backing out of the store answers RESULT_CW, and the editor then reloads that category's
		// list.
		assertEquals(TxStoreActivity.RESULT_CW, shadowOf(storeScreen).getResultCode());
		returnTo(request, storeScreen);

		assertEquals(1, activity.txList.size());
		assertEquals(new File(DIYUtil.cwPath, "cw_rain/thumbnail").getAbsolutePath(),
				activity.txList.get(0).getLocalPath());
		// The downloaded effect now sits in txList with its local thumbnail and a bgId of 4, and
		// the strip again has three cells.
		assertEquals(4, activity.txList.get(0).getBgId());
		assertEquals(3, strip.getAdapter().getItemCount());
	}

	@Test
	public void albumBackKeyAndHomeButtonLeaveTheEditor() throws Exception {
		startFromBgChoice(1);
		// preview_lockset and the back key both open WallperHistoryActivity, while the top back
		// button goes to MainTabActivity and finishes the editor.
		activity.findViewById(R.id.preview_lockset).performClick();
		assertEquals(WallperHistoryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(WallperHistoryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.preview_top_back).performClick();
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
