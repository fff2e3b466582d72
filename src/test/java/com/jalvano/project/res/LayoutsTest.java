/*
 * Inflates every layout file under src/main/res/layout with the app theme, so a bad view class or
 * a missing theme attribute fails the test and names the layout.
 */
package com.jalvano.project.res;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalvano.project.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflatesUnderTheAppTheme() {
		Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The path is relative to the directory the test runs in; the count check below catches an
		// empty or wrong listing.
		String[] files = new File("src/main/res/layout").list();
		assertTrue(files.length > 60);
		for (String file : files) {
			// Strips the .xml suffix to get the resource name, for example main.xml becomes main.
			String name = file.substring(0, file.length() - ".xml".length());
			int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
			try {
				assertNotNull(name, inflater.inflate(id, new FrameLayout(context), false));
			} catch (RuntimeException e) {
				// Wraps the inflation error with the layout's name, so the failure says which file
				// broke.
				throw new AssertionError(name, e);
			}
		}
	}
}
