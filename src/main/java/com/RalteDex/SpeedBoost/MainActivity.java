/*
 * Builds the main screen: a pager filled with three titled pages, an indicator bound to that
 * pager, and an options menu whose single entry starts CPUActivity.
 */
package com.RalteDex.SpeedBoost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Main screen: the three pages of ViewPagerAdapter under a title indicator, and a menu item
 * that opens the CPU settings.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);

		String[] titles = { getString(R.string.quick_toggles), getString(R.string.optimize),
				getString(R.string.running_tasks) };
		ViewPager pager = findViewById(R.id.viewpager);
		// The adapter must be set first, because setViewPager reads the current page's title from
		// it at once.
		pager.setAdapter(new ViewPagerAdapter(this, titles, this));
		PageIndicator indicator = (PageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.cpu_settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item isn't checked, so any menu item opens CPUActivity; only one is ever added.
		startActivity(new Intent(this, CPUActivity.class));
		return true;
	}
}
