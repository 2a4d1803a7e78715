/*
 * Shows a list of provinces for the user to pick from. The first onResume after creation requests
 * the province list, and onRequestSuccess rebuilds the shared items list from the reply and
 * refreshes the adapter. Each item is a CityItem carrying a ProvincesInfo whose flag is set from a
 * fixed code list. The stage counter counts successful loads since the last reset.
 */
package com.xw.activity;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.prirara.ui.common.BaseGridItem;
import com.xw.adapter.CityListAdapter;
import com.xw.bean.CityItem;
import com.xw.bean.ProvincesInfo;
import com.xw.dataorid.RequestBuilder;
import com.xw.calteza.R;

import java.util.ArrayList;

public class UserLocatCityActivity extends BaseActivity {

	private static final String TAG = UserLocatCityActivity.class
			.getSimpleName();

	private CityListAdapter adapter;
	ArrayList<BaseGridItem> items;
	TextView provinceView, cityView;
	int stage = 0;
	private ListView listView;
	/**
	 * Set in onCreate and cleared in onResume, so the request and the click listener are installed
	 * once per creation rather than on every return to the screen.
	 */
	private boolean pendingLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locat_city);
		items = new ArrayList<BaseGridItem>();
		initViews();
		pendingLoad = true;
	}

	void initViews() {
		provinceView = (TextView) findViewById(R.id.province);
		cityView = (TextView) findViewById(R.id.city);
		listView = (ListView) findViewById(R.id.list);
		// The adapter holds this same items list, so later clear and add calls on items show up
		// after notifyDataSetChanged.
		adapter = new CityListAdapter(items, listView);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingLoad) {
			launchRequest(RequestBuilder.createProvincesRequest(null));
			listView.setOnItemClickListener(createItemClickListener());
			// Restarting at 0 means the reply to this request moves stage to 1.
			stage = 0;
			pendingLoad = false;
		}
	}

	private AdapterView.OnItemClickListener createItemClickListener() {
		return new ItemClickListener(UserLocatCityActivity.this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRequestSuccess(Request request, Bundle resultData) {
		if (resultData != null) {
			switch (request.getRequestType()) {
			case RequestBuilder.TYPE_PROVINCES:
				ArrayList<ProvincesInfo> provinces = resultData
						.getParcelableArrayList("data");
				// A null or empty reply leaves the old items and the stage unchanged.
				if (provinces != null && provinces.size() > 0) {
					items.clear();
					for (ProvincesInfo province : provinces) {
						CityItem ci = new CityItem(UserLocatCityActivity.this);
						// Municipalities and special administrative regions are flagged
						String sif = "110000,120000,310000,500000,810000,820000,710000";
						// The flag is rewritten on every pass, so a province never keeps a value
						// from an earlier load.
						if (sif.contains(province.code)) {
							province.flag = 1;
						} else {
							province.flag = 0;
						}
						ci.provinceInfo = province;
						items.add(ci);
					}
					// Stage moves from 0 to 1 on the first load and from 1 to 2 on the second,
					// then stays at 2.
					if (stage == 0) {
						stage = 1;
					} else if (stage == 1) {
						stage = 2;
					}
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onRequestFailed(Request request, Bundle resultData,
			int responseCode) {

	}
}
