/*
 * Adds nothing to LinearLayoutManager; the one-argument constructor leaves it vertical, so callers
 * must set horizontal themselves.
 */
package com.xw.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The layout manager of the preview screen's effect strip; callers set it horizontal.
 */
public class HorizontalLinearLayoutManager extends LinearLayoutManager {

	public HorizontalLinearLayoutManager(Context context) {
		super(context);
	}
}
