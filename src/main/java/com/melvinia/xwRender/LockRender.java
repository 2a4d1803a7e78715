/*
 * Renders the lock-screen scene. initSettingItem picks a single entry in the app's lock directory,
 * or else the bundled native wallpaper zip. Once the surface exists, scene creation is posted
 * through the handler and then onto the GL thread. handLock adds subdirectory scenes and the
 * native lock zip, or broadcasts unlock when that zip is absent.
 */
package com.melvinia.xwRender;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.melvinia.core.GLSurfaceInterface;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.libso.PreViewActivity;
import com.melvinia.utils.ConfigFile;
import com.calteza.util.ActionConstants;
import com.calteza.util.DIYUtil;
import com.calteza.util.PathUtil;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class LockRender extends BaseRender {
	private static final String TAG = LockRender.class.getSimpleName();
    private boolean isFolat = true;
    private Context context;
    private Handler mHandler;
    /**
     * Set only when a lock entry is chosen; while it is null, handLock skips LoadTx.
     */
    private String path;
	public LockRender(Context context,Handler handler,boolean isFolat,boolean isLiveWallpaper,
			GLSurfaceInterface glSurfaceInterface) {
		super(context,isLiveWallpaper,glSurfaceInterface);
        this.context=context;
        this.isFolat = isFolat;
        mHandler = handler;
    }
	
	@Override
    public void initSettingItem() {
        File file = new File(PathUtil.rootDirOf(context.getFilesDir().getAbsolutePath()) + "lock");
        File[] lockPapers = file.listFiles();
        // A missing directory (listFiles returns null), an empty one, or two or more entries all
        // fall back to the native wallpaper.
        if (lockPapers != null && lockPapers.length == 1) {
            ConfigFile.SettingItem settingItem = new ConfigFile.SettingItem();
            settingItem.mArchiveType = "FileSystem";// zip FileSystem
            settingItem.mArchiveName = lockPapers[0].getAbsolutePath();
            path = lockPapers[0].getAbsolutePath();
            Log.v("rpath","lock->"+ path);
            settingItem.mSceneFile = PreViewActivity.SCENE_FILE;
            mSettingItem = settingItem;
        } else {
            mSettingItem = getNativeWallpaper();
        }
    }
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// The handler runs the outer task, which then queues scene creation onto the GL thread
		// through mGLSurfaceInterface.
		mHandler.post(new Runnable() {
			public void run() {
				mGLSurfaceInterface.queueEvent(new Runnable() {
					@Override
					public void run() {
						createScene();
						// surfaceChanged is sent only once the class id is nonzero, using the
						// stored width and height.
						if (0 != mNativeClassId)
							surfaceChanged(mWidth, mHeight, mNativeClassId);
					}
				});
			}
		});
	}
	
	private ConfigFile.SettingItem getNativeWallpaper(){
		 ConfigFile.SettingItem settingItem = new ConfigFile.SettingItem();
		 settingItem.mArchiveType = "Zip";
		 settingItem.mArchiveName =  DIYUtil.magicRootPath + "wallper/com.xw.nativeWallpaper.zip";
		 settingItem.mSceneFile = "scene.xml.aes";
		 return settingItem;
	}

	@Override
	public void onCommand(int cmd, String param) {
		super.onCommand(cmd, param);
		// Only command E3D_SCREEN_LOCK with the exact param "unlock" broadcasts the unlock action, carrying
		// the float flag.
		if (cmd == E3D_SCREEN_LOCK && "unlock".equals(param)) {
			Intent intent = new Intent(ActionConstants.ACTION_UNLOCK);
			intent.putExtra("isFolat", isFolat);
			context.sendBroadcast(intent);
		}
	}
	
	// 目录 加载子目录下单个tx贴图
	private void LoadTx(String fileName,JellyFishRenderer jRender){
		File file = new File(fileName);
		File fs[] = file.listFiles();
		if(null== fs || fs.length <= 0){
			return;
		}
		for(int i=0;i<fs.length;i++){
			File entry = fs[i];
			String path = entry.getAbsolutePath();
			// Only subdirectories that hold the scene file are loaded, each as an additive scene;
			// for entries a/ (with the scene file) and b.png, only a is loaded.
			if(entry.isDirectory()){
				File texture =  new File(path + "/" + PreViewActivity.SCENE_FILE);
				if(texture.exists()){
					jRender.loadSceneAddictive("FileSystem", path,path + "/" + PreViewActivity.SCENE_FILE, jRender.mNativeClassId);
				}
			}
		}
	}
	
	@Override
	public void handLock(){
		if (path != null)
			LoadTx(path, this);
		super.handLock();
		// This local shadows the path field, which was already used above.
		String path = DIYUtil.magicRootPath + "wallper/com.xw.nativelock.zip";
		File f = new File(path);
		if(f != null && f.exists()){
			loadSceneAddictive("Zip", path, "assets/data/scene.xml.aes", mNativeClassId);
		}else{
			// Without the native lock zip, unlock is broadcast at once with the same isFolat extra
			// as onCommand.
			Intent intent = new Intent(ActionConstants.ACTION_UNLOCK);
			intent.putExtra("isFolat", isFolat);
			context.sendBroadcast(intent);
		}
	}
}
