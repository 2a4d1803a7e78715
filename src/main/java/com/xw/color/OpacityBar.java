/*
 * Subclass of the HoloColorPicker opacity bar with only the inflation constructor, which passes
 * everything to the library.
 */
package com.xw.color;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The HoloColorPicker opacity bar, for the editor screens' layouts.
 */
public class OpacityBar extends com.larswerkman.holocolorpicker.OpacityBar {

	public OpacityBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
