/*
 * Robolectric tests of HalfRoundProgressBar. They check that each styled attribute reaches its
 * getter, that a drawn bar puts ring and progress colours where expected, and that a zero max can
 * be drawn. The shared draw helper lays the view out at 200×200 and renders it into a bitmap.
 */
package com.jalvano.project.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.jalvano.project.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HalfRoundProgressBarTest {

	@Test
	public void readsEachAttributeAtTheIndexItExpects() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HalfRoundProgressBar bar = new HalfRoundProgressBar(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.roundColor, "#ff0000")
				.addAttribute(R.attr.roundProgressColor, "#0000ff")
				.addAttribute(R.attr.roundWidth, "7px")
				.addAttribute(R.attr.textColor, "#00ff00")
				.addAttribute(R.attr.textSize, "21px")
				.addAttribute(R.attr.max, "50")
				.build());
		// The hex strings are expected to come back as Color.RED, BLUE and GREEN, and the "7px"
		// and "21px" dimensions as 7f and 21f.
		assertEquals(Color.RED, bar.getCricleColor());
		assertEquals(Color.BLUE, bar.getCricleProgressColor());
		assertEquals(7f, bar.getRoundWidth(), 0);
		assertEquals(Color.GREEN, bar.getTextColor());
		assertEquals(21f, bar.getTextSize(), 0);
		assertEquals(50, bar.getMax());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawsTheRingsFullWidthAndTheFansProgress() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HalfRoundProgressBar bar = new HalfRoundProgressBar(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.roundColor, "#ff0000")
				.addAttribute(R.attr.roundProgressColor, "#0000ff")
				.addAttribute(R.attr.roundWidth, "20px")
				.addAttribute(R.attr.style, "FILL")
				.build());
		// Only the colours, width and style attributes are set here; max keeps the value the view
		// chooses itself.
		bar.setProgress(50);
		Bitmap bitmap = draw(bar);
		// The ring spans radius 80 to 100 around (100, 100); the fan runs from lower left to the top.
		assertEquals(Color.RED, bitmap.getPixel(195, 100));
		// (60, 100) lies 40 px left of the centre, well inside the ring, where only the filled
		// progress fan can paint blue.
		assertEquals(Color.BLUE, bitmap.getPixel(60, 100));
	}

	@Test
	public void aZeroMaxDrawsWithoutProgress() {
		HalfRoundProgressBar bar = new HalfRoundProgressBar(Robolectric.buildActivity(Activity.class).setup().get());
		// The test has no assertion: it passes as long as drawing with a max of 0 throws nothing.
		bar.setMax(0);
		draw(bar);
	}

	/**
	 * Only the test run under NATIVE graphics reads pixels from the returned bitmap; the other
	 * caller uses it only to run the drawing code.
	 */
	private Bitmap draw(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
