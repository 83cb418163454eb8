/*
 * Text view that keeps showing the title of the pager's selected page. It registers itself as the
 * pager's page listener and relays every event to one optional outside listener, so callers must
 * listen through it and not through the pager.
 */
package com.RalteDex.SpeedBoost;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the title of the pager's current page, which its adapter gives as a TitleProvider, and
 * forwards the pager's page events to the listener set on it.
 */
public class TitlePageIndicator extends TextView implements PageIndicator {

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This replaces any listener already on the pager; the pager's adapter must be a
		// TitleProvider or the cast throws.
		view.setOnPageChangeListener(this);
		setText(((TitleProvider) view.getAdapter()).getTitle(view.getCurrentItem()));
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// Requires setViewPager to have run first, since mViewPager is null until then.
		mViewPager.setCurrentItem(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null)
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		// The title changes only on selection, so during a scroll the old title stays.
		setText(((TitleProvider) mViewPager.getAdapter()).getTitle(position));
		if (mListener != null)
			mListener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null)
			mListener.onPageScrollStateChanged(state);
	}
}
