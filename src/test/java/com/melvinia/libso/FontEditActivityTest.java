/*
 * Checks the glyph editor's two kinds of result. One is a text glyph built from the typed text,
 * the size bar, the ib_v button and the colour picker. The other is a drawn bitmap kept in
 * FontEditActivity.Self_map under the glyph's id. Both come back with result code 4 and the
 * FontGlyph in the "fb" extra, which returned() unpacks; every value in the glyph is a string. The
 * back key instead cancels and returns no intent.
 */
package com.melvinia.libso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.calteza.util.DIYUtil;
import com.xw.bean.FontGlyph;
import com.xw.calteza.R;
import com.xw.color.ColorPicker;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The glyph editor as the editor's text button opens it: text with its colour, size and
 * direction, or a free drawing; back returns nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FontEditActivityTest {

	/**
	 * Starts the editor with an explicit intent and no extras, as a new glyph.
	 */
	private FontEditActivity open() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), FontEditActivity.class);
		return Robolectric.buildActivity(FontEditActivity.class, start).setup().get();
	}

	private FontGlyph returned(Activity activity) {
		// 4 is the code for a new glyph; the edit flow in PreViewActivityTest expects 5 instead.
		assertEquals(4, shadowOf(activity).getResultCode());
		return (FontGlyph) shadowOf(activity).getResultIntent().getSerializableExtra("fb");
	}

	@Test
	public void textTakesColourSizeAndDirection() {
		FontEditActivity editor = open();
		// The clicks follow the order a user takes: choose text, type, confirm with ib_edit, then
		// set the direction, size and colour before cb_sure returns the glyph.
		editor.findViewById(R.id.cb_sz).performClick();
		((EditText) editor.findViewById(R.id.font_et)).setText("AB");
		editor.findViewById(R.id.ib_edit).performClick();
		editor.findViewById(R.id.ib_v).performClick();
		((SeekBar) editor.findViewById(R.id.sb_size)).setProgress(30);
		((ColorPicker) editor.findViewById(R.id.picker)).setColor(Color.GREEN);
		editor.findViewById(R.id.cb_sure).performClick();

		FontGlyph glyph = returned(editor);
		assertEquals("font", glyph.getType());
		assertEquals("AB", glyph.getContent());
		assertEquals("30", glyph.getSize());
		// The ib_v click is the only step that changes the direction, and it comes back as ems
		// "1".
		assertEquals("1", glyph.getEms());
		// The colour travels as the decimal text of the ARGB int, so Color.GREEN, whose alpha bit
		// makes it negative, is returned as a negative number.
		assertEquals("" + Color.GREEN, glyph.getColor());
	}

	@Test
	public void aDrawingComesBackAsAPictureAndBackReturnsNothing() {
		// The static designWidth is set before the editor opens; with 320 the drawing comes back
		// as 400 x 400.
		DIYUtil.designWidth = 320;
		FontEditActivity editor = open();
		editor.findViewById(R.id.cb_draw).performClick();
		// Lets the drawing pad's posted setup run before it is touched.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View pad = editor.findViewById(R.id.draw_iv);
		long t = SystemClock.uptimeMillis();
		// A down at (10,10) and a move to (200,150) draw one stroke on the pad.
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200f, 150f, 0));
		assertEquals(View.VISIBLE, pad.getVisibility());
		editor.findViewById(R.id.cb_sure).performClick();

		FontGlyph glyph = returned(editor);
		assertEquals("bmp", glyph.getType());
		Bitmap drawn = FontEditActivity.Self_map.get(glyph.getId());
		assertEquals(400, drawn.getWidth());
		assertEquals(400, drawn.getHeight());

		// A second, fresh editor checks the back key: it finishes with RESULT_CANCELED and leaves
		// no result intent.
		editor = open();
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(editor.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
		assertNull(shadowOf(editor).getResultIntent());
	}
}
