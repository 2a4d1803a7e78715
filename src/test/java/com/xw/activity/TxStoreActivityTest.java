/*
 * Drives the effect store against the local store server, which serves 25 finger effects. The
 * first load fills 24 cells. Making the last cell visible loads a second page that adds the 25th
 * cell and clears hasMore. Pressing back returns RESULT_FINGURE and leaves the page value under
 * "fingure_page" in the "request_page" preferences.
 */
package com.xw.activity;

import static com.bririlor.sdk.magicstore.server.StoreServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.bririlor.sdk.magicstore.server.StoreServerRule;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.prirara.provider.StoreProvider;
import com.xw.calteza.R;
import com.xw.dataorid.RequestBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The effect store's paging: the next page comes when the last cell shows, and the page reached is
 * kept for the category.
 */
@RunWith(RobolectricTestRunner.class)
public class TxStoreActivityTest {
	@Rule
	public StoreServerRule store = new StoreServerRule();

	@Test
	public void theLastCellAsksForTheNextPageWhichIsKeptOnBack() throws Exception {
		// Registers the store provider with Robolectric so that content-resolver calls from the
		// request and the activity reach a live provider.
		Robolectric.buildContentProvider(StoreProvider.class).create();
		// Ids 10 to 34 give 25 effects, one more than the 24 cells of the first page, so exactly
		// one cell is left for the next page.
		for (int i = 10; i < 35; i++) {
			String dir = "files/magic_effect_resource/fingure/f" + i + "/";
			store.put(dir + "thumbnail.jpg", "jpg");
			store.put(dir + "f" + i + ".zip", "zip");
		}
		// The editor's strip asked for the finger effects before it opened the store.
		RequestBuilder.buildTxRequest("2", "128", "1");
		TxStoreActivity activity = Robolectric.buildActivity(TxStoreActivity.class).setup().get();
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.tx_grid)).getRefreshableView();
		// Polls until the first page is in the adapter, because the request completes
		// asynchronously.
		await(() -> grid.getAdapter().getCount() == 24);

		// Selects index 23, the last cell of the first page of 24.
		grid.setSelection(23);
		// Measures and lays out the grid at a fixed 320 by 400, so the selected last cell is
		// actually placed in the grid. Showing that cell is what asks for the next page.
		grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 320, 400);
		// The count rises to 25 and hasMore becomes false together, so the second page carries the
		// single remaining effect and ends the paging.
		await(() -> grid.getAdapter().getCount() == 25 && !activity.hasMore);

		activity.findViewById(R.id.tx_back).performClick();
		assertEquals(TxStoreActivity.RESULT_FINGURE, shadowOf(activity).getResultCode());
		// Reads the key with a default of -1, so a key that was never written fails this check
		// instead of passing by chance.
		assertEquals(1, activity.getSharedPreferences("request_page", 0).getInt("fingure_page", -1));
	}
}
