/*
 * Gathers the intents and dialogs that screens use to reach the system crop, camera, picker and
 * share screens, and to ask the user about gender, upload and sign-in. Intent results come back to
 * the calling activity's onActivityResult under the request codes passed in. Dialog choices come
 * back as messages posted to static handlers of SaveActivity, ShareAndUploadActivity and
 * SelfInfoActivity, so those handlers must be set before a dialog is answered. The upload progress
 * dialog, its bar and its text are kept in static fields from showProgressDialog until
 * dismissProgress, so one upload dialog is tracked at a time.
 */
package com.calteza.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.xw.activity.BgChoiceActivity;
import com.xw.activity.IndexActivity;
import com.xw.activity.SaveActivity;
import com.xw.activity.SelfInfoActivity;
import com.xw.activity.ShareAndUploadActivity;
import com.xw.activity.WallperHistoryActivity;
import com.xw.calteza.R;

import java.io.File;

/**
 * Starts screens and system pickers, and shows the dialogs of the save, share and profile
 * screens. The dialogs answer through the screens' handlers with the MSG_ codes below.
 */
public class ActivityLauncher {
	/** launch code of the album of saved wallpapers. */
	public static final int CODE_HISTORY = 10002;
	/** showMessage code: the work is uploaded already. */
	public static final int MESSAGE_UPLOADED = 601;

	/**
	 * Upload confirmed: to SaveActivity.mHandler, or to ShareAndUploadActivity.shareHandler with
	 * the share type in arg1.
	 */
	public static final int MSG_UPLOAD_CONFIRMED = 9001;
	/**
	 * Login token in obj: to SaveActivity.mHandler, or to ShareAndUploadActivity.loginHandler
	 * with the share type in arg1.
	 */
	public static final int MSG_LOGIN_TOKEN = 9002;
	/** Chosen gender, its text in obj: to SelfInfoActivity.handler. */
	public static final int MSG_GENDER = 9003;

	/** The upload progress dialog while it shows, with its bar and text. */
	public static Dialog progressDialog;
	/**
	 * Set by showProgressDialog so callers can move the bar, on a range of 0 to 100, and change
	 * the text. They are null again after dismissProgress.
	 */
	public static ProgressBar uploadProgressBar;
	public static TextView uploadProgressText;

	/**
	 * Only CODE_HISTORY starts a screen; any other code does nothing.
	 */
	public static void launch(Context context, int code) {
		if (code == CODE_HISTORY) {
			context.startActivity(new Intent(context, WallperHistoryActivity.class));
		}
	}

	/** Crops into DIYUtil.backgroundDir/background.jpg, answered with BgChoiceActivity.REQUEST_CROP. */
	public static void startCrop(Activity activity, Uri uri, int outX, int outY, float aspect, boolean scale) {
		// Passes no scale-up, 0 for from, and always the same folder and name, so every background
		// crop overwrites the same background.jpg.
		startCrop(activity, uri, outX, outY, aspect, scale, false, 0, BgChoiceActivity.REQUEST_CROP,
				DIYUtil.backgroundDir, "background.jpg");
	}

	/**
	 * The system crop of uri into outDir/outName as JPEG. An aspect (width / height) or an output
	 * size of 0 leaves it free.
	 */
	public static void startCrop(Activity activity, Uri uri, int outX, int outY, float aspect, boolean scale,
			boolean scaleUp, int from, int requestCode, String outDir, String outName) {
		// The crop app writes into the output file, so its folder is made first; mkdirs does
		// nothing when the folder exists.
		new File(outDir).mkdirs();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		if (aspect > 0) {
			// The aspect is sent as a ratio of whole numbers scaled by 1000. Example: an aspect of
			// 0.5625 (9:16) gives Math.round(562.5) = 563, so aspectX 563 over aspectY 1000.
			intent.putExtra("aspectX", Math.round(aspect * 1000));
			intent.putExtra("aspectY", 1000);
		}
		// Both sizes must be positive; with either at 0 no output size is asked for.
		if (outX > 0 && outY > 0) {
			intent.putExtra("outputX", outX);
			intent.putExtra("outputY", outY);
		}
		intent.putExtra("scale", scale);
		intent.putExtra("scaleUpIfNeeded", scaleUp);
		// The result carries no bitmap; the picture is read from the EXTRA_OUTPUT file.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outDir, outName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/** The camera into DIYUtil.backgroundDir/fileName, answered with BgChoiceActivity.REQUEST_CAMERA. */
	public static void startCamera(String fileName, Activity activity) {
		new File(DIYUtil.backgroundDir).mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full picture to this file, and the caller reads it from the same
		// DIYUtil.backgroundDir path once REQUEST_CAMERA returns.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(DIYUtil.backgroundDir, fileName)));
		activity.startActivityForResult(intent, BgChoiceActivity.REQUEST_CAMERA);
	}

	/** Shares the app's text and page link through the system chooser. */
	public static void startShare(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		// The share text is followed directly by the page link, with nothing between them.
		intent.putExtra(Intent.EXTRA_TEXT, IndexActivity.SHARE_TEXT + IndexActivity.SLIDE_URL);
		activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.app_name)), requestCode);
	}

	public static void showHeadPicker(Activity activity, int from, String out) {
		showPickDialog(activity, from, out);
	}

	/**
	 * Camera into the file out, answered with 2000, or a picture of the album, answered with
	 * 2001, or 2007 from the document picker of API 19 on.
	 */
	public static void showPickDialog(final Activity activity, int from, final String out) {
		// Item 0 is the camera and item 1 the local picker; the picked result goes to the calling
		// activity, not to this class.
		new AlertDialog.Builder(activity).setTitle("选择图片")
				.setItems(new String[] { "拍照", "本地选取" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent;
						if (which == 0) {
							// The camera needs the output folder to exist, so out must be a path
							// with a parent folder.
							new File(out).getParentFile().mkdirs();
							intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(out)));
							activity.startActivityForResult(intent, SelfInfoActivity.REQUEST_CAMERA);
						} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
							intent.addCategory(Intent.CATEGORY_OPENABLE);
							intent.setType("image/*");
							activity.startActivityForResult(intent, SelfInfoActivity.REQUEST_PICK_FILE);
						} else {
							intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							activity.startActivityForResult(intent, SelfInfoActivity.REQUEST_GALLERY);
						}
					}
				}).show();
	}

	public static void showGenderPicker(Activity activity) {
		final String[] genders = { "男", "女" };
		new AlertDialog.Builder(activity).setTitle("性别")
				.setItems(genders, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes genders, so the handler gets the chosen text itself.
						// SelfInfoActivity.handler must exist when the dialog is answered.
						SelfInfoActivity.handler.obtainMessage(MSG_GENDER, genders[which]).sendToTarget();
					}
				}).show();
	}

	/**
	 * Only the positive button posts a message; cancel just closes the dialog.
	 */
	public static void showUploadDialog(Activity activity, final int shareType, final boolean fromSave) {
		new AlertDialog.Builder(activity).setTitle("上传作品").setMessage("作品需要先上传，是否上传？")
				.setPositiveButton("上传", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// fromSave picks the receiver: the save screen's handler, or the share
						// screen's handler, which also reads shareType from arg1.
						Handler handler = fromSave ? SaveActivity.mHandler : ShareAndUploadActivity.shareHandler;
						handler.obtainMessage(MSG_UPLOAD_CONFIRMED, shareType, 0).sendToTarget();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** Sign-in with a platform; the token goes to the screen named by source (AppConstants). */
	public static void showLoginDialog(final Activity activity, final UMSocialService service, final int source,
			final int shareType) {
		// platforms and the item texts are in the same order, so which indexes the platform of the
		// tapped name.
		final SHARE_MEDIA[] platforms = { SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN };
		new AlertDialog.Builder(activity).setTitle("请先登录")
				.setItems(new String[] { "新浪微博", "QQ", "微信" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog only starts the sign-in; the token arrives later through the
						// handler or activity result that source picks.
						AppConstants.loginWithPlatform(activity, service, platforms[which], source, shareType);
					}
				}).show();
	}

	public static void showMessage(Context context, int code) {
		// Any other code shows nothing.
		if (code == MESSAGE_UPLOADED) {
			Toast.makeText(context, "该作品已经上传过了", Toast.LENGTH_SHORT).show();
		}
	}

	public static void showUploadProgress(Activity activity) {
		showProgressDialog(activity);
	}

	/**
	 * Builds the dialog by hand: a text above a horizontal bar with a range of 0 to 100, padded 16
	 * dp on every side. Each call sets the static fields to the new dialog's views.
	 */
	public static void showProgressDialog(Activity activity) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = AppUtil.dpToPx(activity, 16);
		layout.setPadding(padding, padding, padding, padding);
		uploadProgressText = new TextView(activity);
		uploadProgressText.setText("正在上传");
		uploadProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		uploadProgressBar.setMax(100);
		layout.addView(uploadProgressText);
		layout.addView(uploadProgressBar);
		// show returns the dialog, and it is kept so dismissProgress can close it.
		progressDialog = new AlertDialog.Builder(activity).setView(layout).show();
	}

	/** Closes the upload progress dialog, if it shows. */
	public static void dismissProgress() {
		// Clearing the fields after dismiss keeps later calls from touching views of a closed
		// dialog. With no dialog showing, nothing happens.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
			uploadProgressBar = null;
			uploadProgressText = null;
		}
	}
}
