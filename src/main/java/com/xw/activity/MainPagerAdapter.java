/*
 * Pager adapter that serves IndexActivity's fragment list by position, with titles from
 * IndexActivity.TAB_TITLES.
 */
package com.xw.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the home screen: its fragment list, titled by IndexActivity.TAB_TITLES.
 */
class MainPagerAdapter extends FragmentPagerAdapter {
	final IndexActivity activity;

	MainPagerAdapter(IndexActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title array is indexed by the same position as the fragment list, so it needs at
		// least as many entries as there are fragments.
		return IndexActivity.TAB_TITLES[position];
	}
}
