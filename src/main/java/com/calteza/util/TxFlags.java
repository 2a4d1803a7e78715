/*
 * Four static booleans that start false; TxHandler clears one of them before opening the store.
 */
package com.calteza.util;

/**
 * Per-background flags of the editor, one for each of the four backgrounds.
 */
public class TxFlags {
	public static boolean bgFlag1;
	public static boolean bgFlag2;
	public static boolean bgFlag3;
	public static boolean bgFlag4;
}
