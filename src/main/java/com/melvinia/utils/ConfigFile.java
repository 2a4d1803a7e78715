/*
 * Reads a one-line scene setting and returns it as a SettingItem. The line holds an archive type,
 * an archive name and a scene file, separated by single spaces. It comes from an asset file, or
 * from a scene_config entry inside zip files in the cache or files directory. All three readers
 * parse the first line the same way. "Zip" keeps the name as given, or replaces "." with the APK
 * path or the scanned zip's path. "FileSystem" prefixes the external storage directory and needs
 * that storage mounted. A short line, an unknown type, unmounted storage or any exception gives
 * null.
 */
package com.melvinia.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConfigFile {

	/**
	 * Entry name or suffix that marks the config inside a zip. It is public and not final, so
	 * changing it at run time changes what both zip readers match.
	 */
	public static String SCENE_CONFIG = "scene_config";

	/**
	 * Plain holder with public mutable fields. The no-argument constructor sets every field to an
	 * empty string, so a new item holds no nulls.
	 */
	public static class SettingItem {
		public SettingItem() {
			mArchiveType = "";

			mArchiveName = "";

			mSceneFile = "";

		}

		/**
		 * Arguments are stored in order as type, archive name and scene file.
		 */
		public SettingItem(String archiveType, String archiveName,
				String sceneFile) {
			mArchiveType = archiveType;

			mArchiveName = archiveName;

			mSceneFile = sceneFile;
		}

		public String mArchiveType;

		public String mArchiveName;

		public String mSceneFile;
	};

	/**
	 * sourceDir is the installed APK's path, used when an asset config names its archive ".".
	 */
	public static String getSceneZipDir(Context context) {
		return context.getApplicationInfo().sourceDir;
	}

	/***
	 * get the first config items from the specified scene config file in
	 * APK package
	 * 
	 * @param context
	 *            parent context
	 * @param strConfigFile
	 *            scene configuration file name
	 * @return the first config items in the scene config file
	 */
	public static SettingItem getTopSettingFromAssets(Context context,
			String strConfigFile) {
		try {
			InputStreamReader in = new InputStreamReader(context.getResources()
					.getAssets().open(strConfigFile));
			BufferedReader reader = new BufferedReader(in);
			String aLine = "";

			// Only the first line is read; any later lines are ignored, and an empty asset falls
			// through to the final null.
			if ((aLine = reader.readLine()) != null) {
				// Splits on one space, so a double space yields an empty token. For example, "Zip
				// . scene.xml" gives ["Zip", ".", "scene.xml"]. Tokens past the third are ignored.
				String[] sl = aLine.split(" ");

				if (sl == null || sl.length < 3) {
					if (GlobalData._DEBUG)
						Log.i(GlobalData.LOG_ERROR,
								"ConfigFile::getTopSettingFromAssets config item invalid "
										+ aLine);
					return null;
				}

				SettingItem setting = new SettingItem();
				setting.mArchiveType = sl[0];
				// The type must match exactly: "zip" in lower case reaches the invalid-type
				// branch. The "." test ignores case.
				if (sl[0].equals("Zip")) {
					if (sl[1].equalsIgnoreCase(".")) {
						setting.mArchiveName = getSceneZipDir(context);
					} else
						setting.mArchiveName = sl[1];
				} else if (sl[0].equals("FileSystem")) {
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						String strDir = Environment.getExternalStorageDirectory()
								.toString();
						// For example, "FileSystem scenes/a a.xml" gives the archive name
						// "<external dir>/scenes/a" and the scene file "a.xml".
						setting.mArchiveName = strDir + "/" + sl[1];
						if (GlobalData._DEBUG)
							Log.i(GlobalData.LOG_TAG,
									"ConfigFile::getTopSettingFromAssets sdcard path "
											+ strDir);
					} else {
						// Unlike the other logs, this one is written whether or not _DEBUG is set.
						Log.i(GlobalData.LOG_ERROR,
								"ConfigFile::getTopSettingFromAssets !Environment.MEDIA_MOUNTED");
						return null;
					}
				} else {
					if (GlobalData._DEBUG)
						Log.i(GlobalData.LOG_ERROR,
								"ConfigFile::getTopSettingFromAssets invalid archive type "
										+ sl[0] + ", it must be Zip | FileSystem");
					return null;
				}

				setting.mSceneFile = sl[2];

				return setting;
			}

		} catch (Exception e) {
			if (GlobalData._DEBUG)
				Log.i(GlobalData.LOG_ERROR,
						"ConfigFile::getTopSettingFromAssets error "
								+ e.getMessage());
		}
		if (GlobalData._DEBUG)
			Log.i(GlobalData.LOG_ERROR,
					"ConfigFile::getTopSettingFromAssets cannot get valid config item in "
							+ strConfigFile);
		return null;
	}

	/**
	 * get the top config items from the scene config file found in the zip
	 * files of the cache directory
	 * 
	 * @param context
	 *            parent context
	 * @return the first config items in the first scene config file found
	 */

	public static SettingItem getTopSettingFromCache(Context context,
			String configName) {
		// Declared outside the loop so a "." archive name can resolve to the zip currently being
		// scanned.
		File currentFile = null;
		try {
			File cacheDir = context.getCacheDir();

			if (cacheDir != null && cacheDir.exists()) {
				String[] files = cacheDir.list(new FilenameFilter() {
					public boolean accept(File dir, String name) {
						// Only names ending in .zip are opened. File.list gives no fixed order, so
						// with several zips the one that wins is not fixed.
						return name.endsWith(".zip");
					}
				});

				for (int i = 0; i < files.length; i++) {
					currentFile = new File(cacheDir, files[i]);
					ZipFile zipFile = new ZipFile(currentFile);
					Enumeration<? extends ZipEntry> enumeration = zipFile
							.entries();
					while (enumeration.hasMoreElements()) {
						ZipEntry zipEntry = enumeration.nextElement();
						String entryName = zipEntry.getName();
						// endsWith also matches names such as "dir/scene_config" or
						// "my_scene_config". The first matching entry with a non-empty first line
						// decides the result. An invalid line there returns null at once, without
						// trying later entries or zips.
						if (entryName.equals(SCENE_CONFIG)
								|| entryName.endsWith(SCENE_CONFIG)) {
							File file = new File(entryName);
							if (file.getParent() == null
									&& file.isDirectory()) {
								// Leaves the entry loop, skipping the rest of this zip; the outer
								// loop then moves to the next zip.
								break;
							}
							InputStream is = zipFile.getInputStream(zipEntry);
							InputStreamReader in = new InputStreamReader(is);
							BufferedReader reader = new BufferedReader(in);
							String aLine = "";
							// An empty matching entry is passed over, and the scan continues with
							// the next entry.
							if ((aLine = reader.readLine()) != null) {
								String[] sl = aLine.split(" ");

								if (sl == null || sl.length < 3) {
									if (GlobalData._DEBUG)
										Log.i(GlobalData.LOG_ERROR,
												"ConfigFile::getTopSettingFromCache config item invalid "
														+ aLine);
									return null;
								}

								SettingItem setting = new SettingItem();
								setting.mArchiveType = sl[0];
								if (sl[0].equals("Zip")) {
									if (sl[1].equalsIgnoreCase(".")) {
										// Here "." means the zip being scanned, not the APK as in
										// the asset reader.
										setting.mArchiveName = currentFile
												.getAbsolutePath();
									} else
										setting.mArchiveName = sl[1];
								} else if (sl[0].equals("FileSystem")) {
									if (Environment
											.getExternalStorageState()
											.equals(Environment.MEDIA_MOUNTED)) {
										String strDir = Environment
												.getExternalStorageDirectory()
												.toString();
										setting.mArchiveName = strDir
												+ "/"
												+ sl[1];
										if (GlobalData._DEBUG)
											Log.i(GlobalData.LOG_TAG,
													"ConfigFile::getTopSettingFromCache sdcard path "
															+ strDir);
									} else {
										Log.i(GlobalData.LOG_ERROR,
												"ConfigFile::getTopSettingFromCache !Environment.MEDIA_MOUNTED");
										return null;
									}
								} else {
									if (GlobalData._DEBUG)
										Log.i(GlobalData.LOG_ERROR,
												"ConfigFile::getTopSettingFromCache invalid archive type "
														+ sl[0]
														+ ", it must be Zip | FileSystem");
									return null;
								}
								setting.mSceneFile = sl[2];
								return setting;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any I/O or zip error, such as a corrupt archive, ends the whole scan and returns
			// null rather than trying the remaining zips.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs the same scan as getTopSettingFromCache, but over the app's files directory. It also
	 * logs each zip path and first line when _DEBUG is set.
	 */
	public static SettingItem getTopSettingFromFiles(Context context,
			String configPath) {
		File currentFile = null;
		try {
			File file = context.getFilesDir();

			if (file != null && file.exists()) {
				String[] files = file.list(new FilenameFilter() {
					public boolean accept(File dir, String name) {
						// Skips any zip whose name contains this package string, even when it ends
						// in .zip.
						return name.endsWith(".zip")
								&& !name.contains("com.xw.nativelock");
					}
				});
				for (int i = 0; i < files.length; i++) {
					currentFile = new File(file, files[i]);
					if (GlobalData._DEBUG)
						Log.i(GlobalData.LOG_TAG,
								"ConfigFile::getTopSettingFromFiles file-------->>>>"
										+ currentFile.getAbsolutePath());
					ZipFile zipFile = new ZipFile(currentFile);
					Enumeration<? extends ZipEntry> enumeration = zipFile
							.entries();
					while (enumeration.hasMoreElements()) {
						ZipEntry zipEntry = enumeration.nextElement();
						String entryName = zipEntry.getName();
						if (entryName.equals(SCENE_CONFIG)
								|| entryName.endsWith(SCENE_CONFIG)) {
							File configFile = new File(entryName);
							if (configFile.getParent() == null
									&& configFile.isDirectory()) {
								break;
							}
							InputStream is = zipFile.getInputStream(zipEntry);
							InputStreamReader in = new InputStreamReader(is);
							BufferedReader reader = new BufferedReader(in);
							String aLine = "";
							if ((aLine = reader.readLine()) != null) {
								String[] sl = aLine.split(" ");
								if (GlobalData._DEBUG)
									Log.i(GlobalData.LOG_TAG,
											"ConfigFile::getTopSettingFromFiles line--->>>>"
													+ aLine);
								if (sl == null || sl.length < 3) {
									if (GlobalData._DEBUG)
										Log.i(GlobalData.LOG_ERROR,
												"ConfigFile::getTopSettingFromCache config item invalid "
														+ aLine);
									return null;
								}

								SettingItem setting = new SettingItem();
								setting.mArchiveType = sl[0];
								if (sl[0].equals("Zip")) {
									if (sl[1].equalsIgnoreCase(".")) {
										// As in the cache reader, "." resolves to the absolute
										// path of the zip holding the matched entry.
										setting.mArchiveName = currentFile
												.getAbsolutePath();
									} else
										setting.mArchiveName = sl[1];
								} else if (sl[0].equals("FileSystem")) {
									if (Environment
											.getExternalStorageState()
											.equals(Environment.MEDIA_MOUNTED)) {
										String strDir = Environment
												.getExternalStorageDirectory()
												.toString();
										setting.mArchiveName = strDir
												+ "/"
												+ sl[1];
										if (GlobalData._DEBUG)
											Log.i(GlobalData.LOG_TAG,
													"ConfigFile::getTopSettingFromCache sdcard path "
															+ strDir);
									} else {
										Log.i(GlobalData.LOG_ERROR,
												"ConfigFile::getTopSettingFromCache !Environment.MEDIA_MOUNTED");
										return null;
									}
								} else {
									if (GlobalData._DEBUG)
										Log.i(GlobalData.LOG_ERROR,
												"ConfigFile::getTopSettingFromCache invalid archive type "
														+ sl[0]
														+ ", it must be Zip | FileSystem");
									return null;
								}
								setting.mSceneFile = sl[2];
								return setting;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
