package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for appcompat-v7's AppCompatActivity, which no registry serves: a support-v4
 * FragmentActivity whose "support" action bar is the platform's own, hosted by the given Toolbar.
 */
public class AppCompatActivity extends FragmentActivity {

	/** A null toolbar (a fragment layout without one) clears the action bar. */
	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/**
	 * This gives the platform ActionBar, not appcompat's own ActionBar type.
	 */
	public ActionBar getSupportActionBar() {
		return getActionBar();
	}
}
