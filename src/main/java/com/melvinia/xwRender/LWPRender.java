/*
 * Renders a live wallpaper scene read from a plain directory whose path is given at construction.
 * When the GL surface is created, onSurfaceCreated first fills mSettingItem with that directory
 * and the encrypted scene file name, then hands over to the base renderer.
 */
package com.melvinia.xwRender;

import android.content.Context;

import com.melvinia.core.GLSurfaceInterface;
import com.melvinia.utils.ConfigFile;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class LWPRender extends BaseRender {
	private static final String TAG = LWPRender.class.getSimpleName();
    private String path;
	public LWPRender(Context context,boolean isLiveWallpaper,String path,GLSurfaceInterface glSurfaceInterface) {
		super(context,isLiveWallpaper,glSurfaceInterface);
        this.path = path;
    }

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		ConfigFile.SettingItem settingItem = new ConfigFile.SettingItem();
		settingItem.mArchiveType = "FileSystem";// zip FileSystem
		settingItem.mArchiveName = path;
		settingItem.mSceneFile = "scene.xml.aes";
		mSettingItem = settingItem;
		// Called last, so the base setup sees the setting item assigned above.
		super.onSurfaceCreated(gl, config);
	}

	@Override
	public void onCommand(int cmd, String param) {
		super.onCommand(cmd, param);
	}
}
