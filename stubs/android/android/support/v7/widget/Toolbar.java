package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for appcompat-v7's Toolbar, which no registry serves: the platform Toolbar under the
 * support library's name, so that layouts and code naming it work unchanged.
 */
public class Toolbar extends android.widget.Toolbar {

	/**
	 * Unlike appcompat's Toolbar, which is a ViewGroup, this is a platform Toolbar.
	 */
	public Toolbar(Context context) {
		super(context);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
