/*
 * Shows and edits the signed-in user's profile: head image, nickname, gender, province and
 * signature. It is keyed by a login token read from the "magic_common_sp" preferences. onCreate
 * builds the views, fills them from a preferences file named after that token, and registers the
 * activity in ActivityStack. Changing the head goes through a picker, then a crop, then a
 * background upload, all driven by onActivityResult, while the province comes back from a separate
 * activity. The complete button saves the nickname locally and sends nickname and gender to the
 * server, and exit login clears stored items and the token, then finishes the stacked activities.
 */
package com.xw.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.ui.common.ImageLoader;
import com.prirara.provider.StoreContent;
import com.xw.Application.MyApp;
import com.xw.calteza.R;
import com.calteza.util.ActivityLauncher;
import com.calteza.util.ActivityStack;
import com.calteza.util.AppUtil;
import com.calteza.util.BgImageUtil;
import com.calteza.util.DIYUtil;

import java.io.File;

public class SelfInfoActivity extends Activity implements OnClickListener{
	private TextView backView;
	private TextView provinceView;
	TextView completeView;
	TextView sexView;
	EditText nicknameEdit;
	EditText signatureEdit;
	private RelativeLayout exitLoginLayout;
	private RelativeLayout provinceLayout;
	private RelativeLayout headLayout;
	private ImageView headImage;
	/**
	 * Login token read in initViews, defaulting to an empty string; it names both the per-user
	 * preferences file and the head image file under DIYUtil.tempHeadPath.
	 */
	String userKey;
	
	/**
	 * Request codes matched in onActivityResult; all three head sources launch their crop with
	 * REQUEST_CROP, so every successful crop ends in one branch.
	 */
	public final static int REQUEST_CAMERA = 2000;
	public final static int REQUEST_GALLERY = 2001;
	public final static int REQUEST_CROP = 2002;
	public final static int REQUEST_PICK_FILE = 2007;
	public final static int REQUEST_PROVINCE = 2008;
	
	public final static String HEAD_SUFFIX = "head";
	public final static int ITEM_ONE = 1;
	public final static int ITEM_TWO = 2;
	public final static int ITEM_THREE = 3;
	/**
	 * Result codes handed back to the caller: RESULT_TO_SELF_ZONE from goBack after a head tap,
	 * RESULT_EXIT_LOGIN when logging out.
	 */
	public final static int RESULT_TO_SELF_ZONE = 4008;
	public final static int RESULT_EXIT_LOGIN = 4009;
	/**
	 * Static, so these are shared across instances; each onCreate replaces handler through
	 * initHandler, and a successful crop dismisses progressDialog if one is set.
	 */
	public static Dialog progressDialog = null;
	public static Handler handler = null;
	/**
	 * Set as soon as the head row is tapped, even if the picker is then cancelled.
	 */
	public boolean headChanged = false;
	
	private Bitmap headBitmap = null;
	private Bitmap croppedBitmap = null;
	/**
	 * A single listener instance is shared by the nickname and signature fields.
	 */
	View.OnFocusChangeListener focusListener = new EditFocusListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, which Android enforces by
		// throwing otherwise.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		setContentView(R.layout.layout_selfinfo);
		initViews();
		initHandler();

		// Registered here so exit login can finish it along with the other activities; onDestroy
		// removes it again.
		ActivityStack.activities.add(this);
	}
	void initViews(){
		backView = (TextView) findViewById(R.id.tv_back);
		backView.setOnClickListener(this);
		exitLoginLayout = (RelativeLayout) findViewById(R.id.ll_exit_login);
		exitLoginLayout.setOnClickListener(this);
		
		headLayout = (RelativeLayout) findViewById(R.id.rl_1);
		headLayout.setOnClickListener(this);
		userKey = getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE).getString("login_token", "");
		
		headImage = (ImageView) findViewById(R.id.iv_head);
		provinceLayout = (RelativeLayout) findViewById(R.id.rl_province);
		provinceLayout.setOnClickListener(this);
		provinceView = (TextView) findViewById(R.id.tv_province);
		completeView = (TextView) findViewById(R.id.tv_complete);
		completeView.setOnClickListener(this);
		nicknameEdit = (EditText) findViewById(R.id.tv_nickname);
		nicknameEdit.setOnFocusChangeListener(focusListener);
		sexView = (TextView) findViewById(R.id.tv_sex);
		sexView.setOnClickListener(this);
		signatureEdit = (EditText) findViewById(R.id.tv_qm);
		signatureEdit.setOnFocusChangeListener(focusListener);
		
		File headFile = new File(DIYUtil.tempHeadPath + "/" + userKey + HEAD_SUFFIX);
		// Online, the head is loaded through BgImageUtil with a decoded launcher icon passed in;
		// offline, the head_url last saved in the user's preferences is shown through ImageLoader.
		if(AppUtil.isNetworkAvailable(this)){
			headBitmap = AppUtil.decodeResource(this, R.drawable.ic_launcher, 2);
			BgImageUtil.loadUserImage(this, userKey, ITEM_TWO, headImage, headBitmap);
		} else {
			String headUrl = getSharedPreferences(userKey, Context.MODE_PRIVATE).getString("head_url", "");
			ImageLoader.getInstance().displayImage(headUrl, headImage,R.drawable.ic_launcher);
		}
		// Cached values are written before loadUserInfo starts, so the fields are filled whether
		// or not a network is available.
		restoreSavedInfo();
		
		if(AppUtil.isNetworkAvailable(this))
			BgImageUtil.loadUserInfo(this, userKey);
	}
	void initHandler(){
		handler = new InfoHandler(this);
	}
	
	/**
	 * Each field is set only when its stored value is non-empty, so a missing key leaves the
	 * layout's own text in place.
	 */
	void restoreSavedInfo(){
		String name = getSharedPreferences(userKey, Context.MODE_PRIVATE).getString("screen_name", "");
		if(!name.equals(""))
			nicknameEdit.setText(name);
		String sex = getSharedPreferences(userKey, Context.MODE_PRIVATE).getString("gender", "");
		if(!sex.equals(""))
			sexView.setText(sex);
		String province = getSharedPreferences(userKey, Context.MODE_PRIVATE).getString("location", "");
		if(!province.equals(""))
			provinceView.setText(province);
		String desc = getSharedPreferences(userKey, Context.MODE_PRIVATE).getString("desc", "");
		if(!desc.equals(""))
			signatureEdit.setText(desc);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The temp head directory is created up front so the crop has a place to write its output.
		File tempFile = new File(DIYUtil.tempHeadPath);
		if(!tempFile.exists())
			tempFile.mkdirs();
		// Every branch except the province one accepts only RESULT_OK, so a cancelled picker or crop
		// does nothing.
		if(resultCode == RESULT_OK && requestCode == REQUEST_PICK_FILE){
			// The picked URI is turned into a filesystem path and reopened as a file URI, then
			// cropped to 150x150 at aspect 1.0 into the head file.
			Uri fileUri = data.getData();
			String path = AppUtil.getPathFromUri(this, fileUri);
			ActivityLauncher.startCrop(this, Uri.fromFile(new File(path)), 150, 150, 
					1.0f, true, true, 8000, REQUEST_CROP, DIYUtil.tempHeadPath, userKey + HEAD_SUFFIX);
		}else if(resultCode == RESULT_OK && requestCode == REQUEST_GALLERY){
			Uri headUri = data.getData();
			ActivityLauncher.startCrop(this, headUri, 150, 150, 
					1.0f, true, true, 8000, REQUEST_CROP, DIYUtil.tempHeadPath, userKey + HEAD_SUFFIX);
		} else if(resultCode == RESULT_OK && requestCode == REQUEST_CAMERA){
			File tempDir = new File(DIYUtil.tempHeadPath);
			if(!tempDir.exists())
				tempDir.mkdirs();
			ActivityLauncher.startCrop(this, Uri.fromFile(new File(DIYUtil.tempHeadPath + "/" + userKey + HEAD_SUFFIX)),
					 150, 150, 1.0f, true, true, 8000, REQUEST_CROP, DIYUtil.tempHeadPath, userKey + HEAD_SUFFIX);
		}else if(requestCode == REQUEST_CROP && resultCode == RESULT_OK){//crop success
			
			if(progressDialog != null)
				progressDialog.dismiss();
			
			// The crop writes over the same head file, which is decoded, shown if decoding
			// succeeds, and then uploaded on the app's core thread pool, away from the UI thread.
			croppedBitmap = AppUtil.decodeFile(this, DIYUtil.tempHeadPath + "/" + userKey + HEAD_SUFFIX, ITEM_ONE);
			if(croppedBitmap != null)
				headImage.setImageBitmap(croppedBitmap);
			
			MyApp.getInstance().coreThreadPool.execute(new HeadUploadTask(SelfInfoActivity.this));

		} else if(requestCode == REQUEST_PROVINCE && resultCode == ItemClickListener.RESULT_REGION){
			Bundle bundle = data.getExtras();
			if(bundle != null){
				String province = bundle.getString("province");
				if(!province.equals(""))
					provinceView.setText(province);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.activities.remove(this);
		// Frees the cropped head's pixel memory once the view is gone, and nulls the field so it
		// is not recycled twice.
		if(croppedBitmap != null && !croppedBitmap.isRecycled()){
			croppedBitmap.recycle();
			croppedBitmap = null;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs goBack to set the result before super handles the key.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * When headChanged is false no result is set, so the caller receives the default
	 * RESULT_CANCELED.
	 */
	void goBack(){
		if(headChanged){
			setResult(RESULT_TO_SELF_ZONE, new Intent(this, SelfZoneActivity.class));
			this.finish();
		} else
			this.finish();
	}
	@Override
	public void onClick(View v) {
		// The on-screen back button finishes directly without going through goBack, so no result
		// is set here even after a head tap.
		if(v.getId() == R.id.tv_back){
			this.finish();
		} else if(v.getId() == R.id.ll_exit_login){
			// Logout deletes every row under the SelfZoneItem URI, since the selection is null,
			// and blanks the stored token.
			getContentResolver().delete(StoreContent.SelfZoneItem.CONTENT_URI, null, null);
			SharedPreferences preferences = getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE);
			preferences.edit().putString("login_token", "").commit();
			Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
			
			// finish only schedules destruction, so onDestroy cannot remove entries during this
			// loop; the list is cleared afterwards instead. Only this activity gets
			// RESULT_EXIT_LOGIN.
			if(ActivityStack.activities != null && ActivityStack.activities.size() > 0){
				for(Activity activity : ActivityStack.activities){
					if(activity == this){
						setResult(RESULT_EXIT_LOGIN, new Intent(this, IndexActivity.class));
					}
					activity.finish();
				}
				ActivityStack.activities.clear();
			}
		} else if(v.getId() == R.id.rl_1){ //头像
			// The flag is set before the picker opens, regardless of the picker's outcome.
			headChanged = true;
			ActivityLauncher.showHeadPicker(this,  8000, DIYUtil.tempHeadPath + "/" + userKey + HEAD_SUFFIX);
		} else if(v.getId() == R.id.rl_province){ //省份
			startActivityForResult(new Intent(this, UserLocatCityActivity.class), REQUEST_PROVINCE);
		} else if(v.getId() == R.id.tv_complete){
			// The complete button hides itself on tap, and tapping gender shows it again.
			completeView.setVisibility(android.view.View.INVISIBLE);
			if(AppUtil.isNetworkAvailable(this)){
				SharedPreferences preferences = getSharedPreferences("magic_common_sp", Context.MODE_PRIVATE);
				String loginKey = preferences.getString("login_token", "");
				String screenName = nicknameEdit.getText().toString();
				String gender = sexView.getText().toString();
				// Only the nickname is saved locally; the gender is sent to the server with the
				// freshly read token but is not stored.
				getSharedPreferences(userKey, Context.MODE_PRIVATE).edit().putString("screen_name", screenName).commit();
				BgImageUtil.uploadUserInfo(this, loginKey, screenName, gender);
				Toast.makeText(this, "上传完毕", Toast.LENGTH_SHORT).show();
			} else{
				Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		} else if(v.getId() == R.id.tv_sex){ //性别
			completeView.setVisibility(android.view.View.VISIBLE);
			ActivityLauncher.showGenderPicker(this);
		}
	}

}
