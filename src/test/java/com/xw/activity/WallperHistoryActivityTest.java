/*
 * Exercises the saved-works screen, opened with the intent the welcome screen produces. One work,
 * "w2", is placed on disk and registered with BitmapHelper. The grid then holds two cells. Cell 0
 * opens the preview with background "1", cell 1 opens SaveActivity for the work, and the settings
 * button opens SettingActivity. A long click deletes the work folder at once and its picture only
 * after a delay. Pressing back twice exits.
 */
package com.xw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.melvinia.libso.PreViewActivity;
import com.xw.bean.SaveInfo;
import com.xw.calteza.R;
import com.xw.helper.BitmapHelper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallperHistoryActivityTest {

	/**
	 * Runs pending main-looper work so the click's start has happened, then pops the next started
	 * intent. It stores that intent in intent[0], a one-element array used as an out parameter so
	 * the caller can check extras, and returns its class name.
	 */
	private static String started(WallperHistoryActivity history, Intent[] intent) {
		shadowOf(Looper.getMainLooper()).idle();
		intent[0] = shadowOf(history).getNextStartedActivity();
		return intent[0].getComponent().getClassName();
	}

	@Test
	public void savedWorksOpenStartDeleteAndDoubleBackExits() throws Exception {
		// Reaches the history screen through the welcome screen, so it gets the same intent the
		// app sends.
		Intent open = WelcomeActivityTest.choose(R.id.rl_history);
		File work = new File(DIYUtil.wallpaperPath, "w2");
		File picture = new File(DIYUtil.wallpaperImgPath, "w2.jpg");
		work.mkdirs();
		// Empty files are enough here, because the test only checks that these files exist or are
		// gone.
		new File(work, "scene.xml.aes").createNewFile();
		picture.createNewFile();
		// Registers the scene with the helper, so the history screen lists it as a saved work.
		BitmapHelper.getInstance(RuntimeEnvironment.getApplication()).saveScene("w2", work.getPath());
		WallperHistoryActivity history = Robolectric.buildActivity(WallperHistoryActivity.class, open).setup().get();
		GridView grid = (GridView) history.findViewById(R.id.gd_hostory);
		// Two cells for one saved work: position 0 opens the preview and position 1 is the work,
		// as the clicks below show.
		assertEquals(2, grid.getAdapter().getCount());
		Intent[] next = new Intent[1];

		// getView with no view to reuse builds a fresh cell, whose click listener is then
		// triggered directly.
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals(PreViewActivity.class.getName(), started(history, next));
		assertEquals("1", next[0].getStringExtra(PreViewActivity.BG_NUM));

		grid.getAdapter().getView(1, null, grid).performClick();
		assertEquals(SaveActivity.class.getName(), started(history, next));
		// Clicking the work also sets the shared AppUtil.scenePath to the work's folder, besides
		// passing it in the SaveInfo extra.
		assertEquals(work.getPath(), AppUtil.scenePath);
		assertEquals(work.getPath(), ((SaveInfo) next[0].getSerializableExtra("data")).getPath());

		history.findViewById(R.id.set).performClick();
		assertEquals(SettingActivity.class.getName(), started(history, next));

		// The long click deletes the work, and idling the looper runs any deletion work it posted.
		grid.getAdapter().getView(1, null, grid).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getAdapter().getCount());
		assertFalse(BitmapHelper.getInstance(history).hasHistory());
		assertFalse(work.exists());
		// The picture is still there right after the delete. Advancing the looper by 10 seconds
		// lets its delayed removal run.
		assertTrue(picture.exists());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(picture.exists());

		// The same key event is passed twice. The first press only shows the toast, and the second
		// press, made with no time in between, finishes the screen.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		history.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(history.isFinishing());
		history.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(history.isFinishing());
	}
}
