/*
 * Hosts a tab screen whose three tabs each run RecommendActivity, under a bottom radio row and
 * beside a sliding menu. Checked changes in the bottom row go to BottomCheckedListener, and the
 * left menu handler toggles the sliding menu. refreshRecommend asks the current tab to refresh its
 * fragments, and Back closes the screen.
 */
package com.xw.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

import com.xw.calteza.R;
import com.zmapp.view.SlidingMenu;

public class MainTabActivity extends TabActivity implements OnClickListener {
	SlidingMenu slidingMenu;
	private TabHost tabHost;
	private RadioGroup bottomRadioGroup;
	RadioButton leftMenuButton;
	private RadioButton diyButton, selfSetButton;
	int currentTabIndex = 0;
	/**
	 * Built during field initialisation with this activity, then attached to the bottom row once
	 * onCreate has found it.
	 */
	private OnCheckedChangeListener checkedChangeListener = new BottomCheckedListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tabs);
		initSlidingMenu();
		initTabs();

		bottomRadioGroup = (RadioGroup) findViewById(R.id.bottom_layout);
		leftMenuButton = (RadioButton) findViewById(R.id.bottom_left_menu);
		diyButton = (RadioButton) findViewById(R.id.bottom_diy);
		selfSetButton = (RadioButton) findViewById(R.id.bottom_self_set);

		bottomRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
	}

	private void initSlidingMenu() {
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		// setup must run before onLeftMenuClick calls toggle.
		slidingMenu.setup();
	}

	private void initTabs() {
		tabHost = getTabHost();
		TabHost.TabSpec spec;
		// Tabs are indexed 0, 1 and 2 in the order of addTab; each has an empty tag and an empty
		// indicator.
		spec = tabHost.newTabSpec("");
		spec.setIndicator("")
				.setContent(new Intent(this, RecommendActivity.class));
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("");
		spec.setIndicator("")
				.setContent(new Intent(this, RecommendActivity.class));
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("");
		spec.setIndicator("")
				.setContent(new Intent(this, RecommendActivity.class));
		tabHost.addTab(spec);

	}

	public void refreshRecommend() {
		// This is the running activity of the selected tab; anything other than RecommendActivity
		// is skipped.
		Activity activity = getCurrentActivity();
		if (activity instanceof RecommendActivity) {
			((RecommendActivity) activity).updateFragments();
		}
	}

	private long backPressInterval = 2000L, lastBackPressTime = 0l;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
		}
		return false;
	}

	public void onLeftMenuClick(View v) {
		slidingMenu.toggle();
	}

	public void onDiyClick(View v) {

	}

	public void onSelfSetClick(View v) {

	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
