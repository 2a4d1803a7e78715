/*
 * Runs the picture filter screen with native graphics, because results are checked by decoding the
 * saved file's pixels. Each test writes a picture to the app's files and passes its path as the
 * "zoompath" extra. It then taps a filter or draws, and confirms with sure, which writes the
 * output back over that same file; after a filter the result code is 12. A path that cannot be
 * read makes the screen finish during setup.
 */
package com.melvinia.libso;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calteza.util.AppUtil;
import com.xw.calteza.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The picture filter screen, started with the picture to change.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFilterActivityTest {

	@Test
	public void aFilterFromTheStripIsSavedOverThePicture() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File picture = new File(app.getFilesDir(), "zoom.jpg");
		// A 4 x 4 picture in a single reddish colour, so any change to grey shows as equal red,
		// green and blue.
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.rgb(200, 40, 40));
		AppUtil.saveBitmap(picture.getPath(), red);
		Intent start = new Intent(app, ImageFilterActivity.class).putExtra("zoompath", picture.getPath());
		ImageFilterActivity activity = Robolectric.buildActivity(ImageFilterActivity.class, start).setup().get();

		LinearLayout strip = (LinearLayout) activity.findViewById(R.id.list_tx);
		// The strip offers three filters; the first one turns the picture grey, as the pixel check
		// below shows.
		assertEquals(3, strip.getChildCount());
		strip.getChildAt(0).performClick();
		View progress = activity.findViewById(R.id.pb_rl);
		// await polls until the progress layout is gone, which marks the filter as finished before
		// sure is tapped.
		await(() -> progress.getVisibility() == View.GONE);
		activity.findViewById(R.id.sure).performClick();

		assertEquals(12, shadowOf(activity).getResultCode());
		// Reading the file back checks what was saved, not what is shown. Equal red, green and
		// blue mean grey, whatever JPEG does to the exact value.
		int pixel = BitmapFactory.decodeFile(picture.getPath()).getPixel(1, 1);
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.green(pixel), Color.blue(pixel));
	}

	@Test
	public void aPictureThatCannotBeReadClosesTheScreenWithoutAResult() {
		Application app = RuntimeEnvironment.getApplication();
		Intent start = new Intent(app, ImageFilterActivity.class)
				.putExtra("zoompath", new File(app.getFilesDir(), "missing.jpg").getPath());
		ImageFilterActivity activity = Robolectric.buildActivity(ImageFilterActivity.class, start).setup().get();
		// setup() drives the whole start. The screen finishes during it without setting a result,
		// so the code stays RESULT_CANCELED.
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void aStrokeLandsOnThePictureWhereTheFingerIsOverItsScaledView() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File picture = new File(app.getFilesDir(), "draw.jpg");
		// The view shows this 400 x 400 picture scaled, so points in the picture must be mapped
		// before they become touch positions.
		Bitmap white = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		AppUtil.saveBitmap(picture.getPath(), white);
		Intent start = new Intent(app, ImageFilterActivity.class).putExtra("zoompath", picture.getPath());
		ImageFilterActivity activity = Robolectric.buildActivity(ImageFilterActivity.class, start).setup().get();
		// draw switches the view to drawing, and idling runs whatever that click posted.
		activity.findViewById(R.id.draw).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// A line across the middle of the picture, given where the view shows those points.
		ImageView view = (ImageView) activity.findViewById(R.id.imgfilter);
		float[] line = { 100, 200, 300, 200 };
		// mapPoints turns picture coordinates into view coordinates in place, so the stroke from
		// (100,200) to (300,200) crosses picture pixel (200,200).
		view.getImageMatrix().mapPoints(line);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, line[0], line[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, line[2], line[3], 0));
		activity.findViewById(R.id.sure).performClick();

		int pixel = BitmapFactory.decodeFile(picture.getPath()).getPixel(200, 200);
		// The stroke, drawn in the screen's own colour, must leave a green pixel: green above 200
		// and red below 60, where the white picture had 255 for both.
		assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 200 && Color.red(pixel) < 60);
	}
}
