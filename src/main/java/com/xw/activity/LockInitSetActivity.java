/*
 * Runs the first-time lock-screen setup page, whose entries open device settings pages through
 * DeviceUtils. Which entries are visible depends on Build.BRAND, checked on each resume. Any click
 * first records in "preferences_flags" that the first setup has been done. Tapping complete, when
 * the page was opened with a non-empty "from" extra, sends a message to SaveActivity.uiHandler
 * before the page finishes.
 */
package com.xw.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xw.calteza.R;
import com.calteza.util.DeviceUtils;

/*
 * 锁屏首次设置界面
 */
public class LockInitSetActivity extends Activity implements View.OnClickListener{
    private static final String TAG = LockInitSetActivity.class.getSimpleName();

	private TextView clearDefaultText;
	private TextView preventHomeText;
	private TextView closeSysLockText;
	private View completeSetView;
	private View autoLineView;
	private View xiaomiLineView;
	private TextView titleText;
	private ImageView backButton;
	/**
	 * Starts empty; it is overwritten only when the intent has extras, and becomes null if the
	 * "from" key is absent, so the completion check tests for both null and empty.
	 */
	private String fromSource = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_lock_setting);
		initViews();
	}

	void initViews(){
		clearDefaultText = (TextView) this.findViewById(R.id.tv_clear_default);
		preventHomeText = (TextView) this.findViewById(R.id.tv_prevent_home_key);
		closeSysLockText = (TextView) this.findViewById(R.id.tv_close_sys_lock);
		completeSetView = this.findViewById(R.id.complete_set_lock);
		xiaomiLineView = this.findViewById(R.id.line_with_xiaomi);
		autoLineView = this.findViewById(R.id.line_with_auto);
		
		clearDefaultText.setOnClickListener(this);
		preventHomeText.setOnClickListener(this);
		closeSysLockText.setOnClickListener(this);
		completeSetView.setOnClickListener(this);
        titleText = (TextView) this.findViewById(R.id.title);
        backButton = (ImageView)this.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        titleText.setText(R.string.initLockSet);

		if(this.getIntent().getExtras() != null)
			fromSource = this.getIntent().getExtras().getString("from");
	}
	
	/**
	 * Brand names must match exactly: Xiaomi shows all four views, Huawei hides the Xiaomi line
	 * and the clear-default entry, and any other brand hides all four. The close-system-lock and
	 * complete views are never changed here.
	 */
	protected void applyBrandVisibility() {
	    if ("Xiaomi".equals(Build.BRAND)) {
	        xiaomiLineView.setVisibility(View.VISIBLE);
	        clearDefaultText.setVisibility(View.VISIBLE);
	        preventHomeText.setVisibility(View.VISIBLE);
	        autoLineView.setVisibility(View.VISIBLE);
	    } else if ("Huawei".equals(Build.BRAND)) {
            xiaomiLineView.setVisibility(View.GONE);
            clearDefaultText.setVisibility(View.GONE);
            preventHomeText.setVisibility(View.VISIBLE);
            autoLineView.setVisibility(View.VISIBLE);
        } else {
	        xiaomiLineView.setVisibility(View.GONE);
	        clearDefaultText.setVisibility(View.GONE);
	        preventHomeText.setVisibility(View.GONE);
	        autoLineView.setVisibility(View.GONE);
	    }
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume, after onCreate has bound the views.
        applyBrandVisibility();
    }
	
	/**
	 * Writes false under key_first_set_lock with a synchronous commit.
	 */
	void markFirstSetDone(){
		SharedPreferences sp = getSharedPreferences("preferences_flags", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_first_set_lock", false);
        editor.commit();
	}

	@Override
	public void onClick(View v) {
		// Runs before the view checks, so even a back-button tap counts as having done the first
		// setup.
		markFirstSetDone();
		if(v == clearDefaultText){
			DeviceUtils.openClearDefaultSettings(this);
		}else if(v == preventHomeText){
			DeviceUtils.openPreventHomeSettings(this);
		}else if(v == closeSysLockText){
			DeviceUtils.openCloseSysLockSettings(this);
		}else if(v == completeSetView){
			// The message is sent only when the page was opened with a non-empty "from" extra; the
			// page finishes either way.
			if(fromSource != null && !fromSource.equals("")){
				Message msg = SaveActivity.uiHandler.obtainMessage();
				msg.what = 7;
				SaveActivity.uiHandler.sendMessage(msg);
			}
			this.finish();
		} else if (v == backButton) {
		    this.finish();
		}
	}
}
