/*
 * Subclass of the HoloColorPicker saturation bar with only the inflation constructor, which passes
 * everything to the library.
 */
package com.xw.color;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The HoloColorPicker saturation bar, for the editor screens' layouts.
 */
public class SaturationBar extends com.larswerkman.holocolorpicker.SaturationBar {

	public SaturationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
