/*
 * Subclass of the HoloColorPicker wheel that adds its own listener type and two renamed methods,
 * each passing straight through to the library method.
 */
package com.xw.color;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The HoloColorPicker colour wheel under the names the editor screens use.
 */
public class ColorPicker extends com.larswerkman.holocolorpicker.ColorPicker {

	/**
	 * Adds no methods to the library listener, so any ColorChangeListener can be passed on to
	 * setOnColorChangedListener unchanged.
	 */
	public interface ColorChangeListener extends OnColorChangedListener {
	}

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnColorChangeListener(ColorChangeListener listener) {
		setOnColorChangedListener(listener);
	}

	public void setCenterColor(int color) {
		setNewCenterColor(color);
	}
}
