/*
 * Reads a one-line scene description from an app asset and turns it into a `SceneEntry` that says
 * where the scene archive or folder lives. Only the first line is read. It must hold at least
 * three space-separated words: a type, a path and a scene file name. Any failure, an unknown type,
 * or unmounted external storage yields null.
 */
package com.melvinia.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.melvinia.core.mini.JellyFishNativeWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class SceneConfigReader {

    public static final String CONFIG_FILE_NAME = "scene_config";
    
    public static String getApkPath(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        return appInfo.sourceDir;
    }

    /**
     * For example, "Zip . main.scn" gives type "Zip", the app's own APK path and "main.scn".
     * "FileSystem scenes/a main.scn" gives the external storage root plus "/scenes/a".
     */
    public static JellyFishNativeWrapper.SceneEntry readSceneConfig(Context context, String fileName) {
        JellyFishNativeWrapper.SceneEntry entry = null;
        BufferedReader br = null;
        InputStreamReader in = null;
        try {
            in = new InputStreamReader(context.getResources().getAssets().open(fileName));
            br = new BufferedReader(in);
            String line = br.readLine();
            if (line == null) {
                return entry;
            }
            // Splits on single spaces, so two spaces in a row produce an empty word that takes a
            // slot. Words after the third are ignored.
            String[] strings = line.split(" ");
            if (strings == null || strings.length < 3) {
                return entry;
            }
            entry = new JellyFishNativeWrapper.SceneEntry();
            entry.type = strings[0];
            // The type match is case-sensitive, so "zip" falls through to null.
            if (strings[0].equals("Zip")) {
                // "." means the scene is packed in this app's own APK, taken from
                // `ApplicationInfo.sourceDir`.
                if (strings[1].equalsIgnoreCase(".")) {
                    entry.path = getApkPath(context);
                } else {
                    entry.path = strings[1];
                }
                entry.fileName = strings[2];
            } else if (strings[0].equals("FileSystem")) {
                String sdStatus = Environment.getExternalStorageState();
                // Any state other than mounted, including read-only, yields null.
                if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                    File path = Environment.getExternalStorageDirectory();
                    entry.path = path.toString() + "/" + strings[1];
                    entry.fileName = strings[2];
                } else {
                    entry = null;
                }
            } else {
                entry = null;
            }

        } catch (Exception e) {
            entry = null;
            e.printStackTrace();
        } finally {

            // Runs for the early returns inside `try` as well, so the streams are closed on every
            // path.
            try {
                if (br != null) {
                    br.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return entry;
    }

}
