package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for support-v4's ContextCompat at the member the app calls: the served support-v4
 * (19.1.0) predates getColor, which came in 23. It takes the jar's class's place on the classpath.
 */
public class ContextCompat {

	public static int getColor(Context context, int id) {
		// This always calls Context.getColor, which needs API 23. The support class falls back to
		// the resources below it.
		return context.getColor(id);
	}
}
