/*
 * EditText that draws a white hairline along its bottom edge, on top of the normal text field
 * drawing.
 */
package com.quavinia.settting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {
	private Paint mPaint = new Paint();

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.WHITE);

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after super.onDraw so it sits on top; a y of height minus 1 keeps the line inside
		// the view.
		canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, mPaint);
	}
}
