/*
 * Holds static state that screens read and write directly; the class has no methods of its own.
 * The values live only as long as the process and are not saved. Several maps have two names for
 * one map object, so a put through either name shows through the other.
 */
package com.calteza.util;

import android.app.Activity;
import android.widget.ImageView;

import com.xw.bean.NetTxItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UI state shared between screens: the screens to finish together, screen flags, thumbnail
 * sizes and the exhibition state of the preview.
 */
public class ActivityStack {
	public static List<Activity> activities = new ArrayList<Activity>();

	public static boolean appVisible;
	public static boolean decalOpening;
	public static boolean isShowingTx;

	public static int menuHeight;
	public static int thumbWidth;
	public static int thumbHeight;

	public static ImageView coachImage;

	public static String exhibitionId;
	public static String exhibitionThumbPath;

	/** Exhibition thumbnail path to its item; txItems is the same map. */
	public static Map<String, NetTxItem> netItemMap = new HashMap<String, NetTxItem>();
	/**
	 * This assigns the same object, not a copy, so clearing txItems also clears netItemMap; the
	 * same holds for the two pairs below.
	 */
	public static Map<String, NetTxItem> txItems = netItemMap;

	/** Exhibition folders of the preview; previewResources is the same map. */
	public static Map<String, String> exhibitionPathMap = new HashMap<String, String>();
	public static Map<String, String> previewResources = exhibitionPathMap;

	/** Exhibition folders whose backgrounds were copied; previewStates is the same map. */
	public static Map<String, String> exhiPathMap = new HashMap<String, String>();
	public static Map<String, String> previewStates = exhiPathMap;

	/**
	 * previewItems and previewExtras are separate maps, unlike the pairs above.
	 */
	public static Map<String, String> previewItems = new HashMap<String, String>();
	public static Map<String, String> previewExtras = new HashMap<String, String>();
}
