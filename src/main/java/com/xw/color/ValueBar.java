/*
 * Subclass of the HoloColorPicker value bar with only the inflation constructor, which passes
 * everything to the library.
 */
package com.xw.color;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The HoloColorPicker value bar, for the editor screens' layouts.
 */
public class ValueBar extends com.larswerkman.holocolorpicker.ValueBar {

	public ValueBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
