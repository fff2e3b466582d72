/*
 * Draws a ring whose arc fills clockwise from the top by progress out of max, with an optional
 * percentage in the centre. Colours, ring width, text size, max and whether the text shows come
 * from XML attributes read once in the constructor. setProgress changes the value either at once
 * or through an animator that redraws on each step.
 */
package com.jalvano.project.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalvano.project.R;

/**
 * 自定义带百分比 圆形进度条 (the full-circle sibling of HalfRoundProgressBar, same attributes)
 */
public class RoundProgressBar extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int circleColor;
	private int circleProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private int max;
	private boolean showPercent;
	/**
	 * Kept within 0..max by setProgress; starts at 0.
	 */
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.parseColor("#f05a08"));
		circleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		showPercent = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the width is used, placing the ring as if the view were square, e.g. width 200 and
		// ring width 10 give centre 100 and radius 95, keeping the stroke inside the edge.
		int centre = getWidth() / 2;
		int radius = (int) (centre - roundWidth / 2);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(circleColor);
		canvas.drawCircle(centre, centre, radius, paint);
		paint.setColor(circleProgressColor);
		// -90 starts the arc at the top; e.g. progress 25 of max 100 sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
		if (showPercent) {
			// Integer division truncates: progress 1 of max 3 shows 33%.
			String percentText = (progress * 100 / max) + "%";
			// The same paint serves both ring and text, so the stroke width and style are switched
			// here and set back at the top of the next draw.
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			// Centred horizontally by its measured width and moved down by half the text size to
			// sit near the middle.
			canvas.drawText(percentText, centre - paint.measureText(percentText) / 2, centre + textSize / 2, paint);
		}
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * Progress is clamped to 0..max; with animate the ring fills up from 0.
	 */
	public void setProgress(int progress, boolean animate) {
		final int target = Math.max(0, Math.min(progress, max));
		if (!animate) {
			this.progress = target;
			postInvalidate();
			return;
		}
		ValueAnimator animator = ValueAnimator.ofInt(0, target);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animated values run from 0 to the already clamped target, so the field stays
				// in range.
				RoundProgressBar.this.progress = (Integer) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}
}
