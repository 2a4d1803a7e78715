/*
 * Offers an app upgrade. onCreate reads "down_url" from the intent extras and shows a tip. Tapping
 * the upgrade text checks the network, then starts an UpgradeTask with an AppInfoItem pointing at
 * that URL. Other code can post status codes through sendUpdateMessage to the handler of the
 * newest instance.
 */
package com.xw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.xw.bean.AppInfoItem;
import com.xw.calteza.R;
import com.xw.task.UpgradeTask;
import com.calteza.util.AppUtil;

/**
 * 升级
 */
public class UpgradeVersionActivity extends Activity implements View.OnClickListener{
    
	private TextView upgradeText, tipText;
    /**
     * Static and replaced by every onCreate; sendUpdateMessage dereferences it, so it may only be
     * called after an instance has been created.
     */
    private static Handler upgradeHandler;
    private String downloadUrl;
    ProgressBar progressBar;
    
    private AppInfoItem  appInfo;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_upgrade);
		
		upgradeText = (TextView) findViewById(R.id.upgrade_tv);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		upgradeText.setOnClickListener(this);
		tipText = (TextView) findViewById(R.id.tip_2);
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			 tipText.setText("亲，新版本有新特性，更炫哦");
			 downloadUrl  = extras.getString("down_url");
		}
        
		initHandler();
	}
	
	
	private void initHandler(){
		upgradeHandler = new UpgradeHandler(this);
	}
	
	
	/**
	 * Posts only a message code, with no payload, to whatever UpgradeHandler is current.
	 */
	public static void sendUpdateMessage(int code){
		Message msg = upgradeHandler.obtainMessage();
		msg.what = code;
		upgradeHandler.sendMessage(msg);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:  //点击退出
			finish();
			break;

		case R.id.upgrade_tv:  //点击升级
			startDownload();
			break;
		}

	}
	
	
	private  void   startDownload(){
		appInfo = new AppInfoItem();
		appInfo.source = "myshare";
		appInfo.packageName = "com.xw.calteza";
		appInfo.downloadUrl = downloadUrl;
		boolean hasNet = AppUtil.isNetworkAvailable(this);
		if(hasNet){
			 // The upgrade text is disabled once the download starts, so repeated taps cannot
			 // start a second task.
			 upgradeText.setClickable(false);
			 progressBar.setVisibility(View.VISIBLE);
			 if(appInfo != null){
				  UpgradeTask  task = new UpgradeTask(this, appInfo);
				  task.start();
			 }
		}else{
			Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
		}
	}
	
	
}
