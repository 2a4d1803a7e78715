/*
 * Fills a two-column grid of background thumbnails one page at a time. pageCount starts from the
 * number of cached rows and grows by one after each successful list request. A request goes out on
 * resume while the grid is empty, and from LastItemListener while the server reports more. If a
 * child screen opened with REQUEST_NET_BG returns OK, its result is passed to this screen's caller
 * and this screen closes.
 */
package com.xw.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.prirara.provider.StoreContent.NetBgItem;
import com.prirara.ui.common.BaseGridItem;
import com.prirara.ui.common.BgGridAdapter;
import com.prirara.ui.common.BgGridItem;
import com.xw.Application.MyApp;
import com.xw.bean.NetBgInfo;
import com.xw.dataorid.NetBgListOperation;
import com.xw.dataorid.RequestBuilder;
import com.xw.calteza.R;
import com.calteza.util.AppUtil;

import java.util.ArrayList;

/**
 * Grid of network backgrounds: pages are requested from the network, and the grid is rebuilt from
 * NetBgItem.CONTENT_URI through a CursorLoader.
 */
public class NetBgStoreActivity extends BaseActivity 
implements LoaderCallbacks, OnClickListener {
	/**
	 * Request code whose OK result onActivityResult forwards.
	 */
	public static final int REQUEST_NET_BG = 10001;
	private CheckBox backCheckBox;
	private PullToRefreshGridView pullToRefreshGrid;
	private GridView gridView;
	private ArrayList<BaseGridItem> items;
	private BgGridAdapter adapter;
	private Bitmap bitmap;
	private Handler handler;
	RelativeLayout waitLayout;
	ProgressBar progressBar;
	TextView progressText;
	private int width = 0;//这个是缩略图的真实宽度
	private int height = 0;//这个是缩略图的真实高度
	/**
	 * Cleared when a successful response's "more" flag is false, which stops LastItemListener from
	 * asking again.
	 */
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_netbg);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_default1);
		Point p = AppUtil.getScreenSize(MyApp.getInstance());
		// Half of p.x less 6 dp of spacing, minus 4 px: a 1080 px screen with 6 dp as 18 px gives
		// (1080 - 18) / 2 - 4 = 527.
		width = (p.x - AppUtil.dpToPx(getResources(), 6)) / 2 - 4;
		// Keeps the placeholder's aspect ratio, and multiplying before dividing keeps precision: a
		// 300 x 400 placeholder at width 527 gives 400 * 527 / 300 = 702.
		height = bitmap.getHeight() * width / bitmap.getWidth();
		items = new ArrayList<BaseGridItem>();
		initViews();
		// Runs after initViews because it hides the wait views found there.
		updatePageCount();
	}

	int pageCount = 0;
	void updatePageCount() {
		Cursor cursor = getContentResolver().query(NetBgItem.CONTENT_URI, null, null, null, null);
		if (null != cursor) {
			// Pages hold NPP (12) rows, so the next page is count / NPP + 1: 25 cached rows give page 3,
			// and 0 rows give page 1.
			pageCount = cursor.getCount() / NetBgListOperation.NPP + 1;
			// Cached rows will reach the grid through the loader, so the wait indicator is
			// dropped.
			if (cursor.getCount() > 0) {
				waitLayout.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				progressText.setVisibility(View.GONE);
			}
			cursor.close();
		} else {
			// Without a cursor, the first page is requested.
			pageCount = 1;
		}
	}
	
	void initViews() {	
		waitLayout = (RelativeLayout) findViewById(R.id.wait_rl);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		progressText = (TextView) findViewById(R.id.pb_tv);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Static screen size, sent with every list request from onResume and LastItemListener.
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		backCheckBox = (CheckBox) findViewById(R.id.tx_back);
		backCheckBox.setOnClickListener(this);
		pullToRefreshGrid = (PullToRefreshGridView) findViewById(R.id.tx_grid);
		gridView = pullToRefreshGrid.getRefreshableView();
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Pulling is off, so new pages come only from the last-item listener.
		pullToRefreshGrid.setMode(Mode.DISABLED);
		pullToRefreshGrid.setOnLastItemVisibleListener(createLastItemListener());
		// The adapter keeps the items list, so the grid changes only when the list changes and
		// notifyDataSetChanged is called.
		adapter = new BgGridAdapter(items, gridView);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private OnLastItemVisibleListener createLastItemListener() {
		return (new LastItemListener(this));
	}

	static int screenWidth = 0;
	static int screenHeight = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_NET_BG && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only an empty grid triggers a request, so returning to a filled screen sends nothing.
		if (null != adapter && items.size() == 0) {
			launchRequest(RequestBuilder.buildNetBgRequest("" + pageCount, "" + screenHeight, "" + screenWidth));
		}
	}

	@Override
	protected void initLoader() {
		super.initLoader();
		// Uses loader id 0 with this activity as callbacks; initLoader reuses a live loader with
		// that id instead of starting over.
		getSupportLoaderManager().initLoader(0, null, this);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int key, Bundle args) {
		// Selects all rows of the cached table, in the order of the ORDER_TAG column.
		return new CursorLoader(
				this,
				NetBgItem.CONTENT_URI,
				NetBgItem.projection,
				null,
				null,
				NetBgItem.Columns.ORDER_TAG.getName());
	}
	
	public void populateItems(Loader<Cursor> loader, Cursor cursor) {
		// Each delivery carries the whole table, so the list is rebuilt from scratch rather than
		// appended to.
		items.clear();
		//将数据填充到items中
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				NetBgInfo info = new NetBgInfo();
				info.setId("" + cursor.getInt(NetBgItem.Columns.ID.getIndex()));
				info.setIconImageUrl(cursor.getString(NetBgItem.Columns.ICON_IMAGE_URL.getIndex()));
				info.setStandardImageUrl(cursor.getString(NetBgItem.Columns.STANDARD_IMAGE_URL.getIndex()));
				BgGridItem item = new BgGridItem(this, adapter);
				item.info = info;
				// Each cell gets the thumbnail size computed in onCreate.
				item.width = width;
				item.height = height;
				items.add(item);
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		populateItems(loader, (Cursor) data);
	}
	
	@Override
	public void onLoaderReset(Loader loader) {
		items.clear();
		adapter.notifyDataSetChanged();
	}
	

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tx_back) {
			finish();
		}
	}

	@Override
	protected void onRequestSuccess(Request request, Bundle resultData) {
		// A null bundle leaves the wait indicator up and pageCount unchanged.
		if (resultData != null) {
			waitLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			progressText.setVisibility(View.GONE);
			switch (request.getRequestType()) {
				case RequestBuilder.TYPE_NET_BG_LIST:
					String resultCode = resultData.getString("resultcode");
					// Only result code "0" moves pageCount on, so a failed page is requested again
					// next time.
					if (resultCode.equals("0")) { //返回正常的结果代码
						pageCount++;
						hasMore = resultData.getBoolean("more");
						if (!hasMore) {
						}
					}
					// Ends any refresh state on the grid, whatever the result code.
					pullToRefreshGrid.onRefreshComplete();
					break;
			}
		}
	}

	@Override
	protected void onRequestFailed(Request request, Bundle resultData, int statusCode) {
		// The wait ends and the network is named; the next resume asks again while the grid is
		// empty.
		waitLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
		pullToRefreshGrid.onRefreshComplete();
		Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the placeholder bitmap; setting it to null keeps the guard from recycling it
		// twice.
		if (null != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
			System.gc();
		}
	}

	/**
	 * Asks for the next page when the last cell scrolls into view, while the server has more.
	 */
	static class LastItemListener implements OnLastItemVisibleListener {
		final NetBgStoreActivity activity;

		LastItemListener(NetBgStoreActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLastItemVisible() {
			// Reads the activity's current pageCount and hasMore at the moment the last cell
			// shows.
			if (activity.hasMore) {
				activity.launchRequest(RequestBuilder.buildNetBgRequest("" + activity.pageCount,
						"" + screenHeight, "" + screenWidth));
			}
		}
	}
}
