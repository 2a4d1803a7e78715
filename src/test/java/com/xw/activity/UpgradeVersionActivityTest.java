/*
 * Tests the upgrade screen, which downloads the package named by the "down_url" extra. The upgrade
 * helper starts the screen with a URL on the local store server and taps the button. It then
 * checks the in-progress state: the progress bar is visible and the button can't be clicked. On
 * success the screen shows a toast, fills the bar to 100, starts an installer intent for the saved
 * file and finishes. On a missing file it shows a failure toast, hides the bar and makes the
 * button clickable again.
 */
package com.xw.activity;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.calteza.util.DIYUtil;
import com.xw.calteza.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeVersionActivityTest {
	@Rule
	public StoreServerRule store = new StoreServerRule();

	private UpgradeVersionActivity upgrade(String apk) {
		// Set before the activity is built, so any storage check made during setup already sees
		// mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeVersionActivity.class)
				.putExtra("down_url", store.server.baseUrl() + "files/app/" + apk);
		UpgradeVersionActivity activity = Robolectric.buildActivity(UpgradeVersionActivity.class, intent).setup().get();
		activity.findViewById(R.id.upgrade_tv).performClick();
		// Checked right after the click and before the download ends, so these two assertions see
		// the in-progress state.
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		assertFalse(activity.findViewById(R.id.upgrade_tv).isClickable());
		return activity;
	}

	@Test
	public void theNewPackageIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
		// 300000 bytes with only the last byte set to 7. A copy that is cut short or zero-padded
		// fails the byte-array comparison below.
		byte[] apk = new byte[300000];
		apk[299999] = 7;
		// put creates the served file, which is then overwritten with the real bytes.
		Files.write(store.put("files/app/3.apk", "").toPath(), apk);
		final UpgradeVersionActivity activity = upgrade("3.apk");
		// Finishing the activity is the success signal the test waits for.
		await(() -> activity.isFinishing());
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File saved = new File(install.getData().getPath());
		// The file is saved under the fixed name com.xw.calteza.apk in DIYUtil.downloadPath,
		// whatever name the server used, here 3.apk.
		assertEquals(new File(DIYUtil.downloadPath, "com.xw.calteza.apk"), saved);
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		// Removes the saved package so later runs start without it.
		saved.delete();
	}

	@Test
	public void aFailedDownloadSaysSoAndCanBeTriedAgain() throws Exception {
		// Nothing was put at files/app/9.apk, so the server can't deliver it and the failure path
		// runs.
		final UpgradeVersionActivity activity = upgrade("9.apk");
		// Waits until the button is clickable again, which is how the failure path ends.
		await(() -> activity.findViewById(R.id.upgrade_tv).isClickable());
		assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
		assertFalse(activity.isFinishing());
	}
}
