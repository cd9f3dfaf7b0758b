package com.quavinia.settting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class LineTextView extends TextView{

	private Paint mPaint = new Paint();

	public LineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	      mPaint.setStyle(Paint.Style.STROKE);  
	      mPaint.setStrokeWidth(4);
	      mPaint.setColor(Color.parseColor("#a8a8aa"));
			
	}

	@Override
	public void onDraw(Canvas canvas) {
	  super.onDraw(canvas);
	  // Spans x 0 to width minus 1 at y height minus 1, so the line stays inside the view's
	  // bounds.
	  canvas.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1, mPaint);

	}
}
