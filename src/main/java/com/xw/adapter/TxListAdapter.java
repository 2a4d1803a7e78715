package com.xw.adapter;

/**
 * The adapter of the older effect list of the preview screen. The screen only declares a field of
 * this type and never builds one.
 */
public class TxListAdapter {
}
