package com.xw.activity;

import android.app.Activity;

/*
 * 屏幕锁定Activity
 */
public class LockActivity extends Activity{
	
}
