/*
 * A plain Activity whose only added method, updateFragments, has an empty body.
 */
package com.xw.activity;

import android.app.Activity;

/**
 * Content of the tabs of the older home screen.
 */
public class RecommendActivity extends Activity {

	public void updateFragments() {
	}
}
