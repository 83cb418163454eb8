/*
 * Robolectric tests that the title indicator tracks the pager in both directions and that the
 * options menu's only item starts CPUActivity.
 */
package com.RalteDex.SpeedBoost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheTogglesPageAndTheIndicatorFollowsThePager() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Cast to TextView to read the title the indicator shows.
		TextView indicator = (TextView) activity.findViewById(R.id.indicator);
		assertEquals("Quick toggles", indicator.getText().toString());

		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
		// Changing the pager's page fires onPageSelected on the indicator, which sets the new
		// title synchronously.
		assertEquals("Optimize", indicator.getText().toString());
		((PageIndicator) indicator).setCurrentItem(2);
		// Setting the page through the indicator is forwarded to the pager.
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals("Running tasks", indicator.getText().toString());
	}

	@Test
	public void menuItemOpensCpuSettings() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A RoboMenu lets the test call onCreateOptionsMenu directly and fetch the added item.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.getItem(0);
		assertEquals("CPU settings", item.getTitle().toString());
		activity.onOptionsItemSelected(item);
		assertEquals(CPUActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
