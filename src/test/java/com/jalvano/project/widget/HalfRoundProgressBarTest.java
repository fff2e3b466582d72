package com.jalvano.project.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;

import com.jalvano.project.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		assertEquals(Color.RED, bar.getCricleColor());
		assertEquals(Color.BLUE, bar.getCricleProgressColor());
		assertEquals(7f, bar.getRoundWidth(), 0);
		assertEquals(Color.GREEN, bar.getTextColor());
		assertEquals(21f, bar.getTextSize(), 0);
		assertEquals(50, bar.getMax());
	}
}
