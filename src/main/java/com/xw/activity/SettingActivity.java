/*
 * Settings screen: it reads the lock switch from the "pre_clock" flag in the "pre_magic"
 * preferences and greys the lock-setup entry when the flag is off. Taps open lock setup (only
 * while enabled), the feedback screen or the help screen, and changes to the box go to
 * LockCheckListener.
 */
package com.xw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.xw.calteza.R;

public class SettingActivity extends Activity
		implements View.OnClickListener {
	private TextView titleView;
	private TextView feedbackView;
	private TextView helpView;
	private CheckBox lockCheck;
	private ImageView backView;
	TextView lockSetView;
	/**
	 * Copied from the stored flag in initViews; it decides whether tapping the lock-setup entry
	 * opens anything.
	 */
	boolean lockEnabled = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting);
		initViews();
	}
	
	
	void initViews(){
		backView = (ImageView)findViewById(R.id.back);
		backView.setOnClickListener(this);
		titleView = (TextView)this.findViewById(R.id.title);
		titleView.setText("设置");
		lockCheck = (CheckBox)this.findViewById(R.id.checkBoxOpenLock);
		// Called while no listener is attached yet, so it fires no callback.
		lockCheck.setChecked(false);
		lockSetView = (TextView)this.findViewById(R.id.tv_initLockSet);
		lockSetView.setOnClickListener(this);
		feedbackView = (TextView)this.findViewById(R.id.feedback);
		feedbackView.setOnClickListener(this);
		helpView = (TextView)this.findViewById(R.id.help);
		helpView.setOnClickListener(this);
		// Attached before the stored state is applied, so setChecked(true) below passes true to
		// LockCheckListener when the lock is on. When it is off, setChecked(false) on an unchecked
		// box fires nothing.
		lockCheck.setOnCheckedChangeListener(lockListener);
		lockEnabled = this.getSharedPreferences("pre_magic", Activity.MODE_PRIVATE).getBoolean("pre_clock", false);
		if(lockEnabled){
			lockEnabled = true;
			lockCheck.setChecked(true);
			lockSetView.setTextColor(this.getResources().getColor(R.color.setting_text_selector));
		}else{
			lockEnabled = false;
			lockCheck.setChecked(false);
			lockSetView.setTextColor(this.getResources().getColor(R.color.gray));
		}
		
	}
	
	/**
	 * A field initializer runs at construction, before onCreate, so the listener already exists
	 * when initViews attaches it.
	 */
	CompoundButton.OnCheckedChangeListener lockListener = new LockCheckListener(this);
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.tv_initLockSet){
			// Uses the value read in initViews; this class never changes it in response to later
			// toggles.
			if(lockEnabled){
				Intent lockedIntent = new Intent(SettingActivity.this, LockInitSetActivity.class);
				SettingActivity.this.startActivity(lockedIntent);
			}
		}
		else if(v.getId() == R.id.feedback){
			new FeedbackAgent(this).startFeedbackActivity();
		} else if(v.getId() == R.id.help){
			Intent helpIntent = new Intent(SettingActivity.this, AboutActivity.class);
			SettingActivity.this.startActivity(helpIntent);
		}else if(v.getId() == R.id.back){
			this.finish();
		}

	}
}
