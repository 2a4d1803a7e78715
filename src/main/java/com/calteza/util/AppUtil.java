/*
 * Collects static helpers that screens call directly: screen measures and dp conversion; intents
 * for links, mail, the market and sharing; bitmap decoding, fitting and saving; and file copy, zip
 * and delete. It also keeps the folder state of a wallpaper across the make and save screens:
 * prepareScene or prepareSave names sceneDir, prepareSave also sets savePath, and finishSave moves
 * it to scenePath. Scene files are encrypted and decrypted through the engine renderer with one
 * fixed key, and loadScene feeds scenes to that renderer. Local effects are copied from the assets
 * by copyResources, then listed by loadResources and loadTxMap, which find nothing until that copy
 * is done.
 */
package com.calteza.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.widget.Toast;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.libso.PreViewActivity;
import com.xw.Application.MyApp;
import com.xw.activity.LockInitSetActivity;
import com.xw.activity.SaveActivity;
import com.xw.bean.NetTxItem;
import com.xw.bean.WallpaperItem;
import com.xw.lock.E3dXWLockScreenService;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * App-wide helpers and state: screen size, network and intents, bitmaps and files, the local
 * effects, the folders of the wallpaper being made and saved, and the scene files that the engine
 * encrypts.
 */
public class AppUtil {
	/** Key of the scene file encryption; the bundled .aes files are made with it. */
	public static final String KEY = "xwmagic";
	/**
	 * fitBitmap crops to the aspect only in this mode; any other value stretches the whole
	 * picture.
	 */
	public static final int CROP_MODE = 1;

	public static int screenWidth;
	public static int screenHeight;
	public static int screenWidthLevel;
	public static int screenHeightLevel;
	/**
	 * Starts empty; getScreenLevel computes a level but does not store it here.
	 */
	public static String screenLevel = "";

	public static String deviceInfo;
	public static List<WallpaperItem> historyItems;

	/** Folders of the local effects per category. */
	public static List<String> cwResources = new ArrayList<String>();
	public static List<String> magicResources = new ArrayList<String>();
	public static List<String> fingerResources = new ArrayList<String>();

	/** Thumbnail path to thumbnail of the local effects, per editor menu (see loadTxMap). */
	public static HashMap<String, Bitmap> txMap1 = new LinkedHashMap<String, Bitmap>();
	public static HashMap<String, Bitmap> txMap2 = new LinkedHashMap<String, Bitmap>();
	public static HashMap<String, Bitmap> txMap3 = new LinkedHashMap<String, Bitmap>();
	public static HashMap<String, Bitmap> txMap4 = new LinkedHashMap<String, Bitmap>();
	public static HashMap<String, Bitmap> txMap5 = new LinkedHashMap<String, Bitmap>();

	/** File name under xwmagic/wholesource/ of the "none" thumbnail. */
	public static String wholeSourceName = "none.png";
	/** "下载完毕" once an effect download has ended. */
	public static String downloadStatus = "";

	/** Folder of the wallpaper being made; during a save savePath names the same folder. */
	public static String sceneDir = "";
	public static String savePath = "";
	/** Folder of the saved work that the save screen shows. */
	public static String scenePath = "";
	/** Folder of a downloaded shared work. */
	public static String diyPath = "";

	/** "l" up to 480 px wide, "m" up to 720, "h" above. */
	public static String getScreenLevel(Context context) {
		// Example: 720 px wide gives "m" and 721 px gives "h".
		int width = context.getResources().getDisplayMetrics().widthPixels;
		if (width <= 480) {
			return "l";
		} else if (width <= 720) {
			return "m";
		}
		return "h";
	}

	public static Point getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest. At density 1.5, 10 dp gives 15 px, and 11
		// dp gives 16.5 + 0.5, so 17 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Resources resources, int dp) {
		return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
	}

	public static int pxToDp(Context context, int px) {
		// Rounds the same way as dpToPx: 25 px at density 1.5 is 16.67 + 0.5, so 17 dp.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return info != null && info.isConnected();
	}

	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void sendEmail(Context context, String to, String subject) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		context.startActivity(intent);
	}

	public static boolean canResolveIntent(Context context, Intent intent) {
		// Lets callers check before startActivity, which throws ActivityNotFoundException when no
		// app takes the intent.
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	/** The web page of packageName in the app market, when a browser can show it. */
	public static void openAppMarket(Context context, String packageName, PackageManager pm) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
		// When no app takes the link, nothing opens and nothing is shown.
		if (intent.resolveActivity(pm) != null) {
			context.startActivity(intent);
		}
	}

	/** Shares the picture at imagePath with the link through the system chooser. */
	public static void shareByIntent(Context context, String imagePath, String title, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		// The picture goes as a file Uri, and the link travels as the text.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, url);
		context.startActivity(Intent.createChooser(intent, title));
	}

	public static String getChannelId() {
		return getMetaData(MyApp.getInstance(), "UMENG_CHANNEL");
	}

	/** The application's meta-data string of key. */
	public static String getMetaData(Context context, String key) {
		// An unknown package gives ""; a key missing from the meta-data gives null from getString.
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return ai.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Maker, model, Android version and screen size of the device. */
	public static String getDeviceInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Maker and model are separated by a space, then the release and the width x height
		// follow, separated by semicolons.
		return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE + ";"
				+ dm.widthPixels + "x" + dm.heightPixels;
	}

	/** The current time as yyyyMMddHHmmssSSS, used for file names. */
	public static String timeStamp() {
		// The millisecond digits keep names made within the same second apart; Locale.US keeps the
		// digits ASCII on every device.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
	}

	public static Bitmap decodeResource(Context context, int resId, int sample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 decodes at half width and half height, a quarter of the pixels; 1 or less
		// decodes at full size.
		options.inSampleSize = sample;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	/** The picture of the file, null when it is absent or no picture. */
	public static Bitmap decodeBitmap(String path, int sample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeFile(Context context, String path, int sample) {
		return decodeBitmap(path, sample);
	}

	/**
	 * The picture of the file at path, or bitmap when that file has none, at the screen width and
	 * the aspect w:h. CROP_MODE first cuts the middle part of that aspect; other modes stretch.
	 */
	public static Bitmap fitBitmap(Context context, Bitmap bitmap, int mode, String path, float w, float h) {
		// The passed bitmap is used only when the file cannot be decoded.
		Bitmap source = BitmapFactory.decodeFile(path);
		if (source == null) {
			source = bitmap;
		}
		int x = 0;
		int y = 0;
		int width = source.getWidth();
		int height = source.getHeight();
		if (mode == CROP_MODE) {
			// Compares width/height with w/h without dividing. Example: a 1000x1000 picture with w
			// 9 and h 16 gives 1000*16 > 1000*9, so the width is cut to (int)(1000*9/16) = 562,
			// starting at x = (1000-562)/2 = 219.
			if (width * h > height * w) {
				int cut = (int) (height * w / h);
				x = (width - cut) / 2;
				width = cut;
			} else {
				// A picture taller than the aspect keeps its width and loses rows equally at the
				// top and bottom.
				int cut = (int) (width * h / w);
				y = (height - cut) / 2;
				height = cut;
			}
		}
		int outWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The output height follows the aspect, not the picture: at 1080 px wide and w 9, h 16, it
		// is 1920.
		int outHeight = (int) (outWidth * h / w);
		return Bitmap.createScaledBitmap(Bitmap.createBitmap(source, x, y, width, height), outWidth, outHeight, true);
	}

	/** Saves into DIYUtil.savedBgDir and lets the media store find it. */
	public static void saveBitmap(Context context, String fileName, Bitmap bitmap) {
		File file = new File(DIYUtil.savedBgDir, fileName);
		writeBitmap(file, bitmap);
		// Scanning makes the file show in galleries; with a null callback the scan is not waited
		// for.
		MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
	}

	public static void saveBitmap(String path, Bitmap bitmap) {
		writeBitmap(new File(path), bitmap);
	}

	public static void overwriteBitmap(String path, Bitmap bitmap) {
		saveBitmap(path, bitmap);
	}

	public static void saveBitmapToFile(String dir, String name, Bitmap bitmap) {
		writeBitmap(new File(dir, name), bitmap);
	}

	private static void writeBitmap(File file, Bitmap bitmap) {
		// The folder is made first. The picture is always JPEG at quality 100, whatever the file
		// name says, and a write error returns quietly.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
		}
	}

	/** The path of a file Uri; the content of any other Uri is copied to a file first. */
	public static String getPathFromUri(Context context, Uri uri) {
		// A file Uri needs no copy. Content from any other Uri always goes to the same picked.jpg,
		// so each pick overwrites the last, and the path is returned even when the copy failed.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File file = new File(DIYUtil.tempPath, "picked.jpg");
		try {
			writeStream(context.getContentResolver().openInputStream(uri), file);
		} catch (IOException e) {
		}
		return file.getAbsolutePath();
	}

	/** Zips the content of srcDir, with its subfolders, entries relative to srcDir. */
	public static void zipFolder(String srcDir, String zipPath) throws IOException {
		// Entries are relative, so unzipping into any folder rebuilds srcDir's content without the
		// srcDir name itself.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath));
		addToZip(zip, new File(srcDir), "");
		zip.close();
	}

	private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				// Subfolders add their name and a slash to the prefix: srcDir/a/b.png becomes
				// entry a/b.png.
				addToZip(zip, file, prefix + file.getName() + "/");
			} else {
				zip.putNextEntry(new ZipEntry(prefix + file.getName()));
				// copy closes the file stream but not the zip, so the next entry can follow.
				copy(new FileInputStream(file), zip);
				zip.closeEntry();
			}
		}
	}

	public static void deleteDirectory(String path) {
		deleteRecursively(new File(path));
	}

	private static void deleteRecursively(File file) {
		// Children are deleted first because File.delete fails on a folder that is not empty. For
		// a plain file, listFiles is null and only the file itself is deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	/** Creates the xwmagic folders; wholesource is filled by copyResources. */
	public static void initPaths() {
		// mkdirs also makes parent folders, so the order of this list does not matter.
		String[] dirs = { DIYUtil.magicRootPath, DIYUtil.tempPath, DIYUtil.tempBgPath, DIYUtil.tempHeadPath,
				DIYUtil.tempZoneBgPath, DIYUtil.wallpaperPath, DIYUtil.albumPath, DIYUtil.wallpaperImgPath,
				DIYUtil.wallpaperBgPath, DIYUtil.imagesPath, DIYUtil.downloadPath, DIYUtil.cachePath };
		for (String dir : dirs) {
			new File(dir).mkdirs();
		}
	}

	/**
	 * Copies the bundled assets/wholesource tree (the cw, fingure and magic effects, the base
	 * scene and the "none" thumbnail) into DIYUtil.wholeSourcePath.
	 */
	public static void copyResources(Context context) {
		try {
			copyAssets(context.getAssets(), "wholesource", new File(DIYUtil.wholeSourcePath));
		} catch (IOException e) {
		}
	}

	private static void copyAssets(AssetManager assets, String assetPath, File target) throws IOException {
		String[] names = assets.list(assetPath);
		// AssetManager.list gives an empty array for a file, so an empty list means a file to
		// copy.
		if (names.length == 0) {
			writeStream(assets.open(assetPath), target);
		} else {
			for (String name : names) {
				copyAssets(assets, assetPath + "/" + name, new File(target, name));
			}
		}
	}

	/** Lists the folders of the local cw, magic and fingure effects. */
	public static void loadResources(Context context) {
		listEffects(DIYUtil.cwPath, cwResources);
		listEffects(DIYUtil.magicPath, magicResources);
		listEffects(DIYUtil.fingurePath, fingerResources);
	}

	private static void listEffects(String categoryDir, List<String> list) {
		// Clearing first makes a repeated call give the current folders, not duplicates.
		list.clear();
		// Only subfolders count, one effect each; plain files in the category folder are skipped.
		File[] dirs = new File(categoryDir).listFiles();
		if (dirs != null) {
			for (File dir : dirs) {
				if (dir.isDirectory()) {
					list.add(dir.getAbsolutePath());
				}
			}
		}
	}

	/**
	 * Fills map with thumbnail path to thumbnail of each local effect of the editor menu: 1
	 * exhibitions, 2 fingure, 3 magic, 4 cw, 5 decals.
	 */
	public static void loadTxMap(Context context, int menu, HashMap<String, Bitmap> map) {
		String[] categoryDirs = { DIYUtil.exhibitionPath, DIYUtil.fingurePath, DIYUtil.magicPath, DIYUtil.cwPath,
				DIYUtil.decalPath };
		// menu is 1-based, so menu 1 reads categoryDirs[0]; a value outside 1 to 5 throws
		// ArrayIndexOutOfBoundsException.
		File[] dirs = new File(categoryDirs[menu - 1]).listFiles();
		if (dirs != null) {
			// Sorting by path gives a stable menu order, which the LinkedHashMap maps keep.
			Arrays.sort(dirs);
			for (File dir : dirs) {
				// The key is the path of the folder's file named thumbnail; a folder whose
				// thumbnail does not decode is left out.
				String thumbnail = new File(dir, "thumbnail").getAbsolutePath();
				Bitmap bitmap = BitmapFactory.decodeFile(thumbnail);
				if (bitmap != null) {
					// An existing key is replaced, so loading twice into the same map adds no
					// duplicates.
					map.put(thumbnail, bitmap);
				}
			}
		}
	}

	/** The built-in exhibition, item 68. */
	public static NetTxItem createDefaultItem() {
		NetTxItem item = new NetTxItem();
		item.setId(68);
		item.setDescription("");
		item.setName("eExhibition1");
		item.setImageUrl("http://assets.example/magic_effect_resource/dt/dt_pingpu/thumbnail.jpg");
		item.setType("4");
		item.setResourceUrl("http://assets.example/magic_effect_resource/dt/dt_pingpu/m_assets2.zip");
		return item;
	}

	/** Forgets the folders of the wallpaper being made and of the saved work. */
	public static void resetState() {
		// diyPath is left as it is.
		sceneDir = "";
		savePath = "";
		scenePath = "";
	}

	/**
	 * Makes sure the base scene is in DIYUtil.baseScenePath, and names the folder of the next
	 * wallpaper under DIYUtil.wallpaperPath.
	 */
	public static void prepareScene() {
		// The base scene is copied only when its scene file is missing, so an existing base scene
		// is kept.
		if (!new File(DIYUtil.baseScenePath, PreViewActivity.SCENE_FILE).exists()) {
			try {
				copyAssets(MyApp.getInstance().getAssets(), "wholesource/0baseScene", new File(DIYUtil.baseScenePath));
			} catch (IOException e) {
			}
		}
		// This only names the folder; unlike prepareSave, it does not create it.
		sceneDir = DIYUtil.wallpaperPath + "/" + timeStamp();
	}

	/** A new folder for the wallpaper being saved, named by sceneDir and savePath. */
	public static void prepareSave() {
		sceneDir = DIYUtil.wallpaperPath + "/" + timeStamp();
		// Both fields point to the same new folder, which finishSave later hands on to scenePath.
		savePath = sceneDir;
		new File(savePath).mkdirs();
	}

	/** The saved folder becomes the work the save screen shows, and home opens on its local tab. */
	public static void finishSave() {
		scenePath = savePath;
		SaveActivity.workSaved = true;
	}

	public static void encryptFile(String srcName, String dstName, String srcDir, String dstDir, JellyFishRenderer renderer) {
		// A missing or unreadable source writes nothing; writeFile makes the destination folder.
		byte[] data = readFile(new File(srcDir, srcName));
		if (data != null) {
			// The renderer does the cipher with KEY, and the output replaces any file of that
			// name.
			writeFile(new File(dstDir, dstName), renderer.encrypt(data, KEY));
		}
	}

	public static void decryptFile(String srcName, String dstName, String srcDir, String dstDir, boolean flag,
			JellyFishRenderer renderer) {
		byte[] data = readFile(new File(srcDir, srcName));
		if (data != null) {
			writeFile(new File(dstDir, dstName), renderer.decrypt(data, KEY));
		}
	}

	public static void encryptSceneFile(String srcName, String dstName, String srcDir, String dstDir, boolean flag,
			JellyFishRenderer renderer) {
		encryptFile(srcName, dstName, srcDir, dstDir, renderer);
	}

	/** Adds the scene of every direct subfolder of dir that holds one. Runs on the GL thread. */
	public static void loadScene(String dir, JellyFishRenderer renderer) {
		File[] subs = new File(dir).listFiles();
		if (subs != null) {
			for (File sub : subs) {
				String path = sub.getAbsolutePath();
				if (sub.isDirectory() && new File(path, PreViewActivity.SCENE_FILE).exists()) {
					// Each scene is added to what the renderer already holds, with its folder as
					// the base path; folders without the scene file are skipped.
					renderer.loadSceneAddictive("FileSystem", path, path + "/" + PreViewActivity.SCENE_FILE,
							renderer.mNativeClassId);
				}
			}
		}
	}

	/** Makes the work at path the live wallpaper's scene; false when path holds no scene. */
	public static boolean prepareWallpaper(Activity activity, String path) {
		if (!new File(path, PreViewActivity.SCENE_FILE).exists()) {
			return false;
		}
		// Only the path is stored in preferences; no files are copied.
		PrefUtil.putString(activity, "key_wallpapser_path", path);
		return true;
	}

	/**
	 * The first time, opens the lock setup guide, which calls back when done. Otherwise the work
	 * at path becomes the only one in the lock folder, the lock is turned on and its service
	 * started.
	 */
	public static void setAsLockScreen(Activity activity, String path) {
		// The first-time flag defaults to true, so the guide opens until something sets it to
		// false. The "from" extra tells the guide it was opened from the save screen.
		if (activity.getSharedPreferences("preferences_flags", Context.MODE_PRIVATE).getBoolean("key_first_set_lock", true)) {
			Intent intent = new Intent(activity, LockInitSetActivity.class);
			intent.putExtra("from", "save");
			activity.startActivity(intent);
			return;
		}
		// "lock" is appended as is, with no separator added here.
		File lockDir = new File(PathUtil.rootDirOf(activity.getFilesDir().getAbsolutePath()) + "lock");
		// Clearing the folder first leaves only the new work in it.
		deleteRecursively(lockDir);
		File source = new File(path);
		try {
			copyDirectory(source, new File(lockDir, source.getName()));
		} catch (IOException e) {
			Toast.makeText(activity, "锁屏设置失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// The lock is turned on only after the copy succeeds; commit writes synchronously, before
		// the service starts.
		activity.getSharedPreferences("pre_magic", Context.MODE_PRIVATE).edit().putBoolean("pre_clock", true).commit();
		activity.startService(new Intent(activity, E3dXWLockScreenService.class));
		Toast.makeText(activity, "锁屏设置成功", Toast.LENGTH_SHORT).show();
	}

	private static void copyDirectory(File source, File target) throws IOException {
		// Recurses one target level per source level, so the whole tree is rebuilt under target.
		target.mkdirs();
		for (File file : source.listFiles()) {
			if (file.isDirectory()) {
				copyDirectory(file, new File(target, file.getName()));
			} else {
				writeStream(new FileInputStream(file), new File(target, file.getName()));
			}
		}
	}

	/** The text of easy3dx_version in app.xml, as DIYUtil.writeAppXml writes it; "" if absent. */
	public static String readVersion(String appXmlPath) {
		String version = "";
		try {
			InputStream in = new FileInputStream(appXmlPath);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Walks every event, so if the tag occurs more than once the last one's text wins. A
			// read or parse error keeps the text found so far, or "".
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "easy3dx_version".equals(parser.getName())) {
					version = parser.nextText();
				}
			}
			in.close();
		} catch (Exception e) {
		}
		return version;
	}

	private static byte[] readFile(File file) {
		// null stands for a missing or unreadable file.
		if (!file.exists()) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(new FileInputStream(file), out);
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	private static void writeFile(File file, byte[] data) {
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
		} catch (IOException e) {
		}
	}

	private static void writeStream(InputStream in, File file) throws IOException {
		// Makes the parent folders and replaces any file at that path.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		copy(in, out);
		out.close();
	}

	/** Copies in to out and closes in. */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		// Copies in 8 KB blocks until read returns -1. Only the input is closed, so callers must
		// close the output.
		byte[] buffer = new byte[8192];
		int length;
		while ((length = in.read(buffer)) != -1) {
			out.write(buffer, 0, length);
		}
		in.close();
	}
}
