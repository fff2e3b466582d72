package com.jalvano.project;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start in its host here (no test; README: mvn test -Dtest=AppStart): the backend
 * replacement running, the launcher started as Android starts it, then the screen it leads to,
 * its texts printed and a picture of it written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Waits.backend();
		Screens.start(StartTest.launcher());
		Activity screen = Screens.next();
		// Idles the looper and waits for the backend replacement to go quiet, so what the screen
		// loads is drawn.
		Waits.until(() -> true);
		System.out.println("== " + screen.getClass().getSimpleName() + "\n" + Screens.texts(screen));
		View decor = screen.getWindow().getDecorView();
		// Sized from the laid-out decor view; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// FileOutputStream does not create target/, so that directory must already exist.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
