/*
 * Shared action strings that lock-screen and wallpaper broadcasts are sent and matched with, so
 * senders and receivers must use these same constants for a broadcast to reach its receiver.
 */
package com.calteza.util;

/**
 * Broadcast actions of the lock screen and the live wallpaper. The unlock gesture of the lock
 * scene hides the lock, so ACTION_UNLOCK is the same action as ACTION_HIDE_LOCK.
 */
public class ActionConstants {
	public static final String ACTION_SHOW_LOCK = "com.xw.calteza.action.SHOW_LOCK";
	public static final String ACTION_HIDE_LOCK = "com.xw.calteza.action.HIDE_LOCK";
	/**
	 * The same string object, so a receiver filtering for HIDE_LOCK also gets every unlock.
	 */
	public static final String ACTION_UNLOCK = ACTION_HIDE_LOCK;
	public static final String ACTION_WALLPAPER_RESUME = "com.xw.calteza.action.WALLPAPER_RESUME";
	public static final String ACTION_WALLPAPER_PAUSE = "com.xw.calteza.action.WALLPAPER_PAUSE";
}
