/*
 * Checks the first launch from the launcher: the guide opens first, and its start button on page 2
 * leads to the main tabs. Each tab must show its own fragment. A second launch must go straight to
 * MainActivity without the guide.
 */
package com.jalvano.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;

import com.jalvano.project.activity.GuideActivity;
import com.jalvano.project.activity.InputPhoneActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.SplashActivity;
import com.jalvano.project.fragment.AccountFragment;
import com.jalvano.project.fragment.HomeFragment;
import com.jalvano.project.fragment.MoreFragment;
import com.jalvano.project.fragment.ProjectFragmentList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The intent Android sends when the app icon is tapped, aimed at SplashActivity; AppStart uses
	 * it too.
	 */
	static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
	}

	@Test
	public void theFirstLaunchShowsTheGuideThenTheTabsAndLaterLaunchesGoStraightToThem() {
		Waits.backend();
		Screens.start(launcher());
		// Screens.next fails the test if the splash started nothing, so the guide must have been
		// started.
		Activity guide = Screens.next();
		assertTrue(guide instanceof GuideActivity);
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		guide.findViewById(R.id.tv_start).performClick();

		MainActivity main = Screens.next();
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		Class<?>[] fragments = { HomeFragment.class, ProjectFragmentList.class, AccountFragment.class, MoreFragment.class };
		for (int i = 0; i < fragments.length; i++) {
			tabs.setCurrentTab(i);
			// The always-true condition only idles the looper until the backend is quiet, so the
			// fragment transaction commits before the fragment is looked up.
			Waits.until(() -> true);
			assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)));
		}
		// logged out, the 我的 tab asks for the phone
		assertTrue(Screens.nextIntent().getComponent().getClassName().equals(InputPhoneActivity.class.getName()));

		// The guide is not shown again: the next screen this launch starts is MainActivity.
		Screens.start(launcher());
		assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}
}
