/*
 * Item listener for the region list of UserLocatCityActivity. It chooses between drilling down and
 * finishing, based on the screen's stage and the tapped item's provinceInfo.
 */
package com.xw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.xw.bean.CityItem;
import com.xw.dataorid.RequestBuilder;

/**
 * A tap on the region list. A province that is not a municipality, tapped among the provinces,
 * asks for its cities; any other region is the answer (result 4, extra "province").
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The result code handed to setResult along with the chosen region name.
	 */
	static final int RESULT_REGION = 4;

	final UserLocatCityActivity activity;

	ItemClickListener(UserLocatCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityItem item = (CityItem) activity.items.get(position);
		// Drilling down needs both stage 1 and flag 0. For example, a stage 1 item with flag 1
		// falls to the else branch and is returned at once.
		if (activity.stage == 1 && item.provinceInfo.flag == 0) {
			activity.provinceView.setText(item.provinceInfo.name);
			// The header shows the province name before the city list for its code is requested
			// through the activity.
			activity.launchRequest(RequestBuilder.createProvincesRequest(item.provinceInfo.code));
		} else {
			Intent data = new Intent();
			data.putExtra("province", item.provinceInfo.name);
			activity.setResult(RESULT_REGION, data);
			activity.finish();
		}
	}
}
