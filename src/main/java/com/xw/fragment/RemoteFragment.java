/*
 * Two paths meet in the selfZoneItem table. load asks the store, through the hosting BaseActivity,
 * for page 1 of the user's works. A CursorLoader on that table, sorted by order tag, turns each
 * row into a MagicItem for the list. The request only fills the table; items changes only in the
 * loader callbacks and in clear. A login token in shared preferences decides whether someone is
 * signed in, and an empty token clears the list instead of asking.
 */
package com.xw.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlor.sdk.magicstore.service.thrift.product_digest_info;
import com.prirara.provider.StoreContent;
import com.prirara.provider.StoreContent.SelfZoneItem.Columns;
import com.prirara.ui.common.BaseGridItem;
import com.prirara.ui.common.MagicItem;
import com.prirara.ui.common.MagicItemAdapter;
import com.xw.activity.BaseActivity;
import com.xw.calteza.R;
import com.xw.dataorid.RequestBuilder;

import java.util.ArrayList;

/**
 * The uploaded tab of the home screen: the signed-in user's uploaded works, read from the
 * selfZoneItem rows, which the store request fills. Messages on the static handler: 1 signed in
 * (load), 2 signed out (clear), 4 reload.
 */
public class RemoteFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
	public static final int MSG_LOGIN = 1;
	public static final int MSG_LOGOUT = 2;
	public static final int MSG_RELOAD = 4;

	/**
	 * Set when the fragment is built, so it reaches the newest instance.
	 */
	public static Handler handler = null;

	private ListView listView;
	private TextView emptyView;
	private final ArrayList<BaseGridItem> items = new ArrayList<BaseGridItem>();
	private MagicItemAdapter adapter;

	public RemoteFragment() {
		// The most recently built fragment takes over the shared handler; what values other than
		// 1, 2 and 4 are ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_LOGIN || msg.what == MSG_RELOAD) {
					load();
				} else if (msg.what == MSG_LOGOUT) {
					clear();
				}
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_remote, container, false);
		listView = (ListView) view.findViewById(R.id.lv_remote);
		emptyView = (TextView) view.findViewById(R.id.tv_remote_empty);
		// The adapter shares the items list, so the loader callbacks only refill that list and
		// notify.
		adapter = new MagicItemAdapter(items, listView);
		listView.setAdapter(adapter);
		// Id 0 is this fragment's only loader; initLoader reuses an existing loader with that id
		// when the view is rebuilt.
		getLoaderManager().initLoader(0, null, this);
		load();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		listView = null;
	}

	/**
	 * Asks the store for the first page of the user's works; when nobody is signed in, the list is
	 * cleared instead. Does nothing before the view exists.
	 */
	void load() {
		if (listView == null) {
			return;
		}
		// A missing token reads as the empty string, so both cases count as signed out.
		String token = getActivity().getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("login_token", "");
		if (token.equals("")) {
			clear();
			return;
		}
		((BaseActivity) getActivity()).launchRequest(RequestBuilder.fetchSelfZone(token, "1"));
	}

	void clear() {
		if (listView == null) {
			return;
		}
		// Only the shown list empties; the table rows stay, so a later loader delivery can fill
		// the list again.
		items.clear();
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(getActivity(), StoreContent.SelfZoneItem.CONTENT_URI, StoreContent.SelfZoneItem.projection,
				null, null, Columns.ORDER_TAG.getName());
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		items.clear();
		if (cursor != null) {
			// Rewinds before reading, because the same cursor can be delivered again after it has
			// already been read to the end.
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				product_digest_info info = new product_digest_info();
				// Columns are read by fixed index, so the projection must list them in the order
				// the Columns indexes give.
				info.id = cursor.getInt(Columns.ID.getIndex());
				info.url_dir_prefix = cursor.getString(Columns.PRODUCT_URL_DIR_PREFIX.getIndex());
				info.image_url = cursor.getString(Columns.PRODUCT_IMAGE_URL.getIndex());
				info.list_image_url = cursor.getString(Columns.PRODUCT_LIST_IMAGE_URL.getIndex());
				info.name = cursor.getString(Columns.PRODUCT_NAME.getIndex());
				info.user_avatar_url = cursor.getString(Columns.USER_AVATAR_URL.getIndex());
				info.user_nickname = cursor.getString(Columns.USER_REGISTER_NICKNAME.getIndex());
				info.res_package_url = cursor.getString(Columns.PRODUCT_RES_PACKAGE_URL.getIndex());
				items.add(new MagicItem(getActivity(), info));
			}
		}
		adapter.notifyDataSetChanged();
		// The empty text shows when the table has no rows, the same as after sign-out.
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The items are dropped together with the cursor the loader is releasing.
		items.clear();
		adapter.notifyDataSetChanged();
	}
}
