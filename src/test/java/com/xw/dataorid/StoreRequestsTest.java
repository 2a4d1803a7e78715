/*
 * Runs RequestBuilder requests through DataRequestManager against the local store server, the same
 * way the screens do. For each request it records which of the four listener callbacks fired and
 * checks the returned bundle and the provider rows the request wrote. The run helper resets the
 * outcome, executes the request and blocks until one callback has fired, so the tests can run
 * requests one after another. The cases cover effect pages and their downloaded marks, background
 * paging, a user's own works by token, region lists by parent code, registration and a server that
 * is down.
 */
package com.xw.dataorid;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.prirara.provider.StoreContent;
import com.prirara.provider.StoreProvider;
import com.xw.bean.ProvincesInfo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreRequestsTest {
	@Rule
	public StoreServerRule store = new StoreServerRule();

	private Context context;
	/**
	 * Set by whichever callback fires. run clears it to null first, so null means "no answer yet".
	 */
	private String outcome;
	/**
	 * Only the finished and custom callbacks set this field, and run never clears it. After a
	 * connection or data error it still holds the previous request's bundle.
	 */
	private Bundle result;

	@Before
	public void setUp() {
		// Created before every test, so the rows each request writes reach a live provider.
		Robolectric.buildContentProvider(StoreProvider.class).create();
		context = RuntimeEnvironment.getApplication();
	}

	/** Runs the request as the screens do and waits for its one callback. */
	private void run(Request request) throws InterruptedException {
		// Cleared before execute, so the wait below can't be satisfied by an earlier request's
		// callback.
		outcome = null;
		DataRequestManager.getInstance(context).execute(request, new RequestManager.RequestListener() {
			public void onRequestFinished(Request r, Bundle data) {
				outcome = "finished";
				result = data;
			}

			public void onRequestConnectionError(Request r, int status) {
				outcome = "connection";
			}

			public void onRequestDataError(Request r) {
				outcome = "data";
			}

			public void onRequestCustomError(Request r, Bundle data) {
				outcome = "custom";
				result = data;
			}
		});
		// Polls until one of the callbacks has set outcome.
		await(() -> outcome != null);
	}

	private Cursor rows(Uri uri) {
		// Sorts by order_tag, so cursor positions follow the order the server listed the items in.
		return context.getContentResolver().query(uri, null, null, null, "order_tag");
	}

	@Test
	public void effectPageFillsTxItemAndKeepsDownloadedMarks() throws Exception {
		// Only cw_rain gets both a thumbnail and a zip. m_star has only a thumbnail, and the
		// single row asserted below shows it is left out.
		store.put("files/magic_effect_resource/cw/cw_rain/thumbnail.jpg", "jpg");
		store.put("files/magic_effect_resource/cw/cw_rain/cw_rain.zip", "zip");
		store.put("files/magic_effect_resource/magic/m_star/thumbnail.jpg", "jpg");
		run(RequestBuilder.buildTxRequest("1", "128", "1"));
		assertEquals("finished", outcome);
		assertEquals(1, RequestBuilder.currentCategory);
		// Effect pages report "OK" as their result code, while the background request below
		// reports "0".
		assertEquals("OK", result.getString("resultcode"));
		assertEquals("1", result.getString("curpage"));
		assertEquals(1, result.getInt("request_num"));
		assertFalse(result.getBoolean("more"));
		Cursor c = rows(StoreContent.TxItem.CONTENT_URI);
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getCount());
		assertEquals("cw_rain", c.getString(StoreContent.TxItem.Columns.EFFECT_NAME.getIndex()));
		assertTrue(c.getString(StoreContent.TxItem.Columns.EFFECT_ASSET_URL.getIndex())
				.endsWith("/files/magic_effect_resource/cw/cw_rain/cw_rain.zip"));
		// Column 0 holds the row id, which the update below uses to target this row.
		String id = c.getString(0);
		c.close();

		// Marks the row as downloaded and then fetches the same page again. The row count stays at
		// 1 and the mark survives, so a refetch doesn't duplicate the row or reset its download
		// state.
		ContentValues done = new ContentValues();
		done.put(StoreContent.TxItem.Columns.DOWN_STATE.getName(), "1");
		context.getContentResolver().update(StoreContent.TxItem.CONTENT_URI, done, "_id = ?", new String[] { id });
		run(RequestBuilder.buildTxRequest("1", "128", "1"));
		c = rows(StoreContent.TxItem.CONTENT_URI);
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getCount());
		assertEquals("1", c.getString(StoreContent.TxItem.Columns.DOWN_STATE.getIndex()));
		c.close();
	}

	@Test
	public void backgroundsComeInPagesOfTwelve() throws Exception {
		// i runs from 10 to 22, giving 13 images. With 12 per page, page 1 reports more, and page
		// 2 holds the 13th image and reports no more.
		for (int i = 10; i < 23; i++) {
			store.put("files/backgrounds/bg" + i + ".jpg", "jpg");
		}
		run(RequestBuilder.buildNetBgRequest("1", "1920", "1080"));
		assertEquals("0", result.getString("resultcode"));
		assertTrue(result.getBoolean("more"));
		run(RequestBuilder.buildNetBgRequest("2", "1920", "1080"));
		assertFalse(result.getBoolean("more"));
		Cursor c = rows(StoreContent.NetBgItem.CONTENT_URI);
		// 13 rows after both pages, so page 2 was added to page 1 rather than replacing it.
		assertEquals(13, c.getCount());
		// The last row by order_tag is bg22, the highest index served.
		assertTrue(c.moveToLast());
		assertTrue(c.getString(StoreContent.NetBgItem.Columns.STANDARD_IMAGE_URL.getIndex()).endsWith("/bg22.jpg"));
		c.close();
	}

	@Test
	public void ownWorksFillSelfZoneOrSayNone() throws Exception {
		// store.properties is written between stop and start, so the restarted server comes up
		// with this data.
		store.stop();
		// Token T1 logs in as user 5, named Ann, who owns product 7. Token T2 logs in as user 6,
		// who owns nothing.
		store.put("store.properties", "login.T1=5\nuser.5.screen_name=Ann\nlogin.T2=6\n"
				+ "product.7.user=5\nproduct.7.name=rain\nproduct.7.image=files/products/7/rain.jpg\n"
				+ "product.7.zip=files/products/7/rain.zip\n");
		store.start();
		run(RequestBuilder.fetchSelfZone("T1", "1"));
		assertNull(result.getString("none_wallpaper"));
		Cursor c = rows(StoreContent.SelfZoneItem.CONTENT_URI);
		assertTrue(c.moveToFirst());
		// Column 0 holds the product id, which is 7 here.
		assertEquals(7, c.getInt(0));
		assertEquals("rain", c.getString(StoreContent.SelfZoneItem.Columns.PRODUCT_NAME.getIndex()));
		assertEquals("Ann", c.getString(StoreContent.SelfZoneItem.Columns.USER_REGISTER_NICKNAME.getIndex()));
		assertTrue(c.getString(StoreContent.SelfZoneItem.Columns.PRODUCT_RES_PACKAGE_URL.getIndex())
				.endsWith("/files/products/7/rain.zip"));
		c.close();

		run(RequestBuilder.fetchSelfZone("T2", "1"));
		// User 6 has no products, so the result carries "none" under none_wallpaper, while the T1
		// result above had no such key.
		assertEquals("none", result.getString("none_wallpaper"));

		// A token with no login entry ends in the custom-error callback rather than finished.
		run(RequestBuilder.fetchSelfZone("unknown", "1"));
		assertEquals("custom", outcome);
	}

	@Test
	public void regionsListTheChildrenOfACode() throws Exception {
		// Each line holds a code, a name and a parent code, separated by tabs. An empty parent
		// marks a top-level region, so there are two top-level regions and one child of 440000.
		store.put("regions.txt", "110000\t北京\t\n440000\t广东\t\n440100\t广州\t440000\n");
		// A null code asks for the top-level regions, and they come back in file order, so index 1
		// is the second line.
		run(RequestBuilder.createProvincesRequest(null));
		ArrayList<ProvincesInfo> regions = result.getParcelableArrayList("data");
		assertEquals(2, regions.size());
		assertEquals("广东", regions.get(1).name);
		run(RequestBuilder.createProvincesRequest("440000"));
		regions = result.getParcelableArrayList("data");
		assertEquals(1, regions.size());
		assertEquals("440100", regions.get(0).code);
	}

	@Test
	public void registrationKeepsTheUserToken() throws Exception {
		// Calls init twice. The first call must register and store a token; the second must leave
		// it unchanged.
		AppSettings.init(context);
		await(() -> !AppSettings.getUserToken(context).isEmpty());
		String token = AppSettings.getUserToken(context);
		assertFalse(AppSettings.getAppId(context).isEmpty());
		AppSettings.init(context);
		// The sleep gives any registration started by the second init time to finish before the
		// token is compared.
		Thread.sleep(300);
		await(() -> true);
		assertEquals(token, AppSettings.getUserToken(context));
	}

	@Test
	public void aServerThatIsDownIsAConnectionError() throws Exception {
		// With the server stopped before the request, the listener reports a connection error
		// rather than a data error.
		store.stop();
		run(RequestBuilder.buildNetBgRequest("1", "1920", "1080"));
		assertEquals("connection", outcome);
	}
}
