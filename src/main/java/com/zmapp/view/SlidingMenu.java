/*
 * Keeps a reference to one child, chosen by setup, and flips its visibility. setup must run after
 * the children are added and before toggle, and it needs at least one child.
 */
package com.zmapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose last child is a side menu drawn over the content, hidden until toggled.
 */
public class SlidingMenu extends FrameLayout {
	private View menu;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes the last child as the menu and hides it.
	 */
	public void setup() {
		menu = getChildAt(getChildCount() - 1);
		menu.setVisibility(View.GONE);
	}

	/**
	 * Shows the menu when hidden, hides it when shown.
	 */
	public void toggle() {
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
