/*
 * Runs the app against the local store server from StoreServerRule. One test signs in and checks
 * that the server recorded the returned token. The other uploads a work, checks the success
 * message and the stored resource, and fetches the own-works list into StoreProvider. It then
 * checks that an upload made while the server is stopped reports failure.
 */
package com.calteza.util;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.bririlor.sdk.magicstore.service.thrift.magic_product_request_info;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.prirara.provider.StoreContent;
import com.prirara.provider.StoreProvider;
import com.xw.activity.LoginActivity;
import com.xw.activity.SaveActivity;
import com.xw.activity.ShareProgressHandler;
import com.xw.bean.UploadInfo;
import com.xw.calteza.R;
import com.xw.dataorid.DataRequestManager;
import com.xw.dataorid.RequestBuilder;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInAndUploadTest {
	@Rule
	public StoreServerRule store = new StoreServerRule();

	@Test
	public void signInReturnsTheStoreLoginToken() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_qq_login).performClick();
		await(() -> login.isFinishing());
		String token = shadowOf(login).getResultIntent().getStringExtra("login_token");
		// The server keeps logins in store.properties as login.<token>= lines, so the token must
		// appear there.
		assertTrue(new String(java.nio.file.Files.readAllBytes(new File(store.dataDir, "store.properties").toPath()))
				.contains("login." + token + "="));
	}

	@Test
	public void anUploadedWorkComesBackInTheOwnWorksList() throws Exception {
		// Registers StoreProvider with Robolectric so the later query on SelfZoneItem.CONTENT_URI
		// reaches it.
		Robolectric.buildContentProvider(StoreProvider.class).create();
		// A login entry for token T1 is written, then the server is restarted so it reads the
		// file.
		store.put("store.properties", "login.T1=5\n");
		store.stop();
		store.start();
		// The ../ paths put the upload files in a folder beside the data folder.
		File image = store.put("../work/rain.jpg", "jpg");
		File zip = store.put("../work/rain.zip", "zip-bytes");
		final List<Message> answers = new ArrayList<Message>();
		SaveActivity.mHandler_sharepro = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A copy is kept because the looper recycles a message once handleMessage returns.
				answers.add(Message.obtain(msg));
			}
		};
		magic_product_request_info info = new magic_product_request_info();
		info.name = "rain";
		info.type = 2;
		BgImageUtil.uploadProduct(RuntimeEnvironment.getApplication(), image.getPath(), zip.getPath(), "T1", info,
				BgImageUtil.REPLY_SAVE);
		await(() -> answers.size() == 1);
		assertEquals(ShareProgressHandler.UPLOAD_DONE, answers.get(0).what);
		UploadInfo uploaded = (UploadInfo) answers.get(0).obj;
		// The returned resource URL must serve the contents of the uploaded zip.
		assertEquals("zip-bytes", new String(new URL(uploaded.getResourceUrl()).openStream().readAllBytes()));

		final Request request = RequestBuilder.fetchSelfZone("T1", "1");
		final List<Request> done = new ArrayList<Request>();
		DataRequestManager.getInstance(RuntimeEnvironment.getApplication()).execute(request,
				new RequestManager.RequestListener() {
					public void onRequestFinished(Request r, Bundle data) {
						done.add(r);
					}

					public void onRequestConnectionError(Request r, int status) {
					}

					public void onRequestDataError(Request r) {
					}

					public void onRequestCustomError(Request r, Bundle data) {
					}
				});
		await(() -> !done.isEmpty());
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				StoreContent.SelfZoneItem.CONTENT_URI, null, null, null, null);
		assertTrue(c.moveToFirst());
		// The first row's column 0 must be the id the upload returned, and its name must be the
		// uploaded "rain".
		assertEquals(uploaded.getRemoteId(), c.getString(0));
		assertEquals("rain", c.getString(StoreContent.SelfZoneItem.Columns.PRODUCT_NAME.getIndex()));
		c.close();

		// With the server down, the same upload must end in UPLOAD_FAILED as the second message.
		store.stop();
		BgImageUtil.uploadProduct(RuntimeEnvironment.getApplication(), image.getPath(), zip.getPath(), "T1", info,
				BgImageUtil.REPLY_SAVE);
		await(() -> answers.size() == 2);
		assertEquals(ShareProgressHandler.UPLOAD_FAILED, answers.get(1).what);
		// Restarts the server so the rule's after() has a running server to stop.
		store.start();
	}
}
