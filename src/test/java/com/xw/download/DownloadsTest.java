/*
 * Tests resource downloads and the image loader against the local store server. A
 * ResourceDownloadTask queued on BitmapHelper fetches an effect's zip and thumbnail, unpacks the
 * zip into the effect's folder and marks its TxItem row with BitmapHelper.downState. It reports
 * MSG_DONE or MSG_FAILED to its handler, and a failed task is no longer held by the helper.
 * ImageLoader shows the placeholder at once and swaps in the served image once it has loaded.
 * Storage is marked mounted and the provider created before each test, and the downloaded files
 * are removed afterwards.
 */
package com.xw.download;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.prirara.provider.StoreContent.TxItem;
import com.prirara.provider.StoreProvider;
import com.prirara.ui.common.ImageLoader;
import com.xw.bean.NetTxItem;
import com.xw.helper.BitmapHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
	@Rule
	public StoreServerRule store = new StoreServerRule();

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(StoreProvider.class).create();
	}

	@After
	public void tearDown() {
		// Deletes everything written under the magic root, so later tests start with no downloaded
		// effects.
		AppUtil.deleteDirectory(DIYUtil.magicRootPath);
	}

	/**
	 * Builds an item whose URLs follow the server's cw layout: the thumbnail is at
	 * cw/name/thumbnail.jpg and the archive at cw/name/name.zip.
	 */
	private NetTxItem item(int id, String name) {
		NetTxItem item = new NetTxItem();
		item.setId(id);
		item.setName(name);
		String base = store.server.baseUrl() + "files/magic_effect_resource/cw/" + name + "/";
		item.setImageUrl(base + "thumbnail.jpg");
		item.setResourceUrl(base + name + ".zip");
		return item;
	}

	@Test
	public void anEffectLandsInItsFolderAndIsMarkedDownloaded() throws Exception {
		// Builds a real zip with a single entry, scene.xml.aes, so the unpacking has a file to
		// extract and the check below can find it.
		File zip = new File(store.dataDir, "files/magic_effect_resource/cw/cw_rain/cw_rain.zip");
		zip.getParentFile().mkdirs();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("scene.xml.aes"));
		out.write("scene".getBytes());
		out.close();
		store.put("files/magic_effect_resource/cw/cw_rain/thumbnail.jpg", "jpg");
		// Inserts row 41 beforehand, so the task's download-state update has a row to change.
		ContentValues row = new ContentValues();
		row.put(TxItem.Columns.ID.getName(), 41L);
		row.put(TxItem.Columns.ORDER_TAG.getName(), 0L);
		RuntimeEnvironment.getApplication().getContentResolver().bulkInsert(TxItem.CONTENT_URI,
				new ContentValues[] { row });

		final List<Integer> messages = new ArrayList<Integer>();
		// Records each message's what code. The messages are delivered on the main looper, so they
		// are only recorded as that looper runs.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		BitmapHelper helper = BitmapHelper.getInstance(RuntimeEnvironment.getApplication());
		ResourceDownloadTask task = new ResourceDownloadTask(RuntimeEnvironment.getApplication(), item(41, "cw_rain"));
		task.setHandler(handler);
		helper.addTask(task);
		// Nothing is served for cw_gone, so this second task takes the failure path.
		ResourceDownloadTask missing = new ResourceDownloadTask(RuntimeEnvironment.getApplication(), item(42, "cw_gone"));
		missing.setHandler(handler);
		helper.addTask(missing);
		// Waits for both outcomes without assuming which task finishes first.
		await(() -> messages.contains(ResourceDownloadTask.MSG_DONE) && messages.contains(ResourceDownloadTask.MSG_FAILED));

		// The archive is unpacked into name/nameRes, and the thumbnail is saved as name/thumbnail
		// without an extension.
		assertTrue(new File(DIYUtil.cwPath, "cw_rain/cw_rainRes/scene.xml.aes").exists());
		assertTrue(new File(DIYUtil.cwPath, "cw_rain/thumbnail").exists());
		assertTrue(helper.isDownloaded("41"));
		// The failed task for id 42 is no longer held by the helper.
		assertTrue(!helper.hasTask("42"));
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(TxItem.CONTENT_URI, null, "_id = 41",
				null, null);
		assertTrue(c.moveToFirst());
		assertEquals(BitmapHelper.downState, c.getString(TxItem.Columns.DOWN_STATE.getIndex()));
		c.close();
	}

	@Test
	public void theImageLoaderShowsAServedImage() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Encodes a 7 by 5 PNG with the JVM's ImageIO. Its width of 7 tells the loaded bitmap
		// apart from the 1 by 1 placeholder.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		File file = new File(store.dataDir, "files/front/a.png");
		file.getParentFile().mkdirs();
		java.nio.file.Files.write(file.toPath(), png.toByteArray());
		final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		final Bitmap placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		ImageLoader.getInstance().displayImage(store.server.baseUrl() + "files/front/a.png", view, placeholder, null);
		// The placeholder is already set when displayImage returns, before any download has
		// finished.
		assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap() == placeholder);
		// Compares by reference, so the wait ends as soon as any other bitmap replaces the
		// placeholder; the width check then confirms it is the served image.
		await(() -> ((BitmapDrawable) view.getDrawable()).getBitmap() != placeholder);
		assertEquals(7, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}
}
