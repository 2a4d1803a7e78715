package com.melvinia.libso;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.calteza.util.AppUtil;
import com.xw.calteza.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picture filter screen, started with the picture to change.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageFilterActivityTest {

	@Test
	public void aFilterFromTheStripIsSavedOverThePicture() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File picture = new File(app.getFilesDir(), "zoom.jpg");
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.rgb(200, 40, 40));
		AppUtil.saveBitmap(picture.getPath(), red);
		Intent start = new Intent(app, ImageFilterActivity.class).putExtra("zoompath", picture.getPath());
		ImageFilterActivity activity = Robolectric.buildActivity(ImageFilterActivity.class, start).setup().get();

		LinearLayout strip = (LinearLayout) activity.findViewById(R.id.list_tx);
		assertEquals(3, strip.getChildCount());
		strip.getChildAt(0).performClick();
		View progress = activity.findViewById(R.id.pb_rl);
		await(() -> progress.getVisibility() == View.GONE);
		activity.findViewById(R.id.sure).performClick();

		assertEquals(12, shadowOf(activity).getResultCode());
		int pixel = BitmapFactory.decodeFile(picture.getPath()).getPixel(1, 1);
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.green(pixel), Color.blue(pixel));
	}
}
