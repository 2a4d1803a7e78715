/*
 * Draws the picture through ImageView, then strokes a rectangle on top of it with one shared
 * Paint. The setters change that Paint and call invalidate, so the next onDraw shows the change. A
 * width of 0 or less draws no border.
 */
package com.xw.image.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a border of a given colour and width (in pixels) drawn around its edge.
 */
public class BorderImageView extends ImageView {
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int borderWidth = 0;

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.WHITE);
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	public void setBorderWidth(int width) {
		borderWidth = width;
		borderPaint.setStrokeWidth(width);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (borderWidth > 0) {
			// The stroke is centred on the rectangle's edge, so insetting by half the width keeps
			// it inside the view: width 4 gives a rectangle from (2,2) to (w-2,h-2), painting 0 to
			// 4 px in from each side.
			float half = borderWidth / 2f;
			canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
		}
	}
}
