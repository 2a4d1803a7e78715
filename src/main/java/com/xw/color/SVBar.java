/*
 * Subclass of the HoloColorPicker SV bar with only the inflation constructor, which passes
 * everything to the library.
 */
package com.xw.color;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The HoloColorPicker saturation/value bar, for the editor screens' layouts.
 */
public class SVBar extends com.larswerkman.holocolorpicker.SVBar {

	public SVBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
