package com.jalvano.project.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jalvano.project.R;

/**
 *
 *         自定义带百分比 扇形进度条
 */
public class HalfRoundProgressBar extends View {
	/**
	 * 画笔对象
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 环形的颜色
	 */
	private int circleColor;

	/**
	 * 环形进度的颜色
	 */
	private int circleProgressColor;

	/**
	 * 环形的宽度
	 */
	private float roundWidth;

	/**
	 * 百分比
	 */
	private int progress;

	/**
	 * 最大进度--需要设定
	 */
	private int max;

	/**
	 * 是否显示中间的自定义文字
	 */
	private boolean showText;

	/**
	 * 字符串
	 */

	private String text;

	/**
	 * 字体颜色
	 */

	private int textColor;

	/**
	 * 字体大小
	 */
	private float textSize;

	/**
	 * 是否显示百分比
	 */
	private boolean showPercent;

	/**
	 * 进度条样式：0 线条，1 扇形
	 */
	private int drawStyle;

	private Context context;

	public HalfRoundProgressBar(Context context) {
		this(context, null);
		this.context = context;
	}

	public HalfRoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public HalfRoundProgressBar(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);

		// Attributes are read from the RoundProgressBar styleable, which RoundProgressBar uses too.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		// 获取自定义属性和默认值
		circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.parseColor("#f05a08"));
		circleProgressColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		// The defaults of 15 and 5 are raw pixels, because getDimension returns pixels.
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_roundWidth, 5);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		showPercent = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		drawStyle = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
		mTypedArray.recycle();

	}

	public int getCricleColor() {
		return circleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/**
		 * 画圆
		 * 
		 * 坐标轴为圆心
		 */
		int centre = getWidth() / 2;
		// The radius is inset by half the stroke so the ring fits within the width. The height is
		// not used, so the view is expected to be square.
		int radius = (int) (centre - roundWidth / 2);// 半径
		paint.setColor(circleColor);// 画笔颜色
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);// 画笔宽度


		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);
		Path circle = new Path();
		circle.moveTo(centre, centre);
		// The gauge runs 270 degrees clockwise from 135 degrees (lower left) to 405 degrees (lower
		// right). The clip path is a wedge from the centre through both ends plus that arc, which
		// removes the bottom 90-degree gap of the full circle. It reaches the stroke's outer edge,
		// so the whole width of the ring stays visible.
		float sAngle = 135;
		float eAngle = sAngle + 270;
		float outer = radius + roundWidth / 2;
		circle.lineTo((float) (centre + outer * Math.cos(sAngle * Math.PI / 180)),
				(float) (centre + outer * Math.sin(sAngle * Math.PI / 180)));
		circle.lineTo((float) (centre + outer * Math.cos(eAngle * Math.PI / 180)),
				(float) (centre + outer * Math.sin(eAngle * Math.PI / 180)));
		circle.addArc(new RectF(centre - outer, centre - outer, centre + outer, centre + outer), sAngle, eAngle - sAngle);
		canvas.clipPath(circle);

		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
		Log.i("info", "===ccc=" + circleColor);

		paint.setStrokeWidth(0);

		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体

		// Text set through setProgress(String) replaces the percentage and also skips drawing the
		// progress arc.
		if (showText) {
			//设置文字居中
			float distance = paint.measureText(text);
			// measureText runs before this null check, so a null text throws first.
			// setProgress(String) rejects null, but showText is never set while text is null.
			if (text != null) {
				canvas.drawText(text, centre - distance/2, centre + textSize/2, paint); // 画文字
			}
		} else if (showPercent) {
			// 画出进度百分比
			int percent = (int) (((float) progress / (float) max) * 100);
			String percentText = percent + "%";
			//设置文字居中
			float distance = paint.measureText(percentText); 
			// The fan would cover the text, so only the line style shows it.
			if (drawStyle == 0) {
				canvas.drawText(percentText, centre - distance/2, centre + textSize/2, paint); // 画文字
			}

			paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
			paint.setColor(circleProgressColor); // 设置进度颜色
			oval = new RectF(centre - radius, centre - radius, centre + radius,
					centre + radius);
			switch (drawStyle) {
			case 0: // 线条形式
				paint.setStyle(Paint.Style.STROKE);
				// The sweep is an integer, progress*270/max. For example, 50 of 100 gives 135
				// degrees. A max of 0 draws no progress.
				canvas.drawArc(oval, sAngle, max == 0 ? 0 : (progress*270) / max, false, paint);
				break;
			case 1:	// 扇形
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				if (progress != 0) {
					canvas.drawArc(oval, sAngle, max == 0 ? 0 : (progress*270) / max, true, paint);
				}
				break;
			}
		}
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		showText = false;
		// Values above max are clamped to max, so the check below is always true. setMax does not
		// redraw.
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	/**
	 * 设置进度文字
	 * @param text 进度
	 */
	public synchronized void setProgress(String text) {
		if (text == null) {
			throw new IllegalArgumentException("progress is null");
		}
		showText = true;
		this.text = text;
		postInvalidate();
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
}
