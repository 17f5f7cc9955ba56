/*
 * Pager with a row of dots that track the selected page, plus an optional callback for page
 * changes. Construction picks a layout (on tablets by orientation), registers a page listener that
 * moves the selected dot and then notifies OnPositionChangeListener, and looks up the dot row. The
 * pages must then be supplied through setAdapter or setAdapterForTablet; both set the dot count
 * before attaching the adapter.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsubesi.R;

import app.core.ScreenUtils;
import app.core.StateFlags;

/**
 * Changes ViewPager behaviour to indicate current position as dots.
 * <p/>
 * After {@link ViewPagerWithPosition} is instantiated in code {@link #setAdapter(android.support.v4.view.PagerAdapter)}
 * should be called.
 *
 */

public class ViewPagerWithPosition extends LinearLayout {

	private DotContainer dotContainer;

	private OnPositionChangeListener positionChangeListener;

	public ViewPagerWithPosition(Context context) {
		super(context);
		setViewPager(context);
	}

	public void setOnPositionChangeListener(OnPositionChangeListener positionChangeListener) {
		this.positionChangeListener = positionChangeListener;
	}

	public ViewPagerWithPosition(Context context, AttributeSet attrs) {
		super(context, attrs);
		setViewPager(context);
	}

	public ViewPager viewPager;

	public void setViewPager(Context context) {
		// Tablets whose first display dimension is larger than the second get pager_container;
		// other tablets get the portrait layout, whose pager is a CustomViewPager; non-tablets
		// always get pager_container.
		if (GBApplication.isTablet()) {
			int[] displaySize = ScreenUtils.getDisplaySize(context);
			int flag = displaySize[0] > displaySize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF;
			if (flag == StateFlags.STATE_OFF) {
				inflate(context, R.layout.pager_container_for_tablet_portrait, this);
				viewPager = (CustomViewPager) findViewById(R.id.viewPager);
			} else {
				inflate(context, R.layout.pager_container, this);
				viewPager = (ViewPager) findViewById(R.id.viewPager);
			}
		} else {
			inflate(context, R.layout.pager_container, this);
			viewPager = (ViewPager) findViewById(R.id.viewPager);
		}
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {
				//  Do nothing
			}

			@Override
			public void onPageSelected(int i) {
				// dotContainer is assigned only after this listener is registered, so it may still
				// be null here.
				if (dotContainer != null) {
					dotContainer.setSelectedPosition(i);
				}
				if (positionChangeListener != null) {
					// Called after the dot update, with the index of the newly selected page.
					positionChangeListener.onPositionChanged(i);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {
				//  Do nothing
			}
		});
		dotContainer = (DotContainer) findViewById(R.id.viewPagerDotContainer);
	}

	public void setAdapter(PagerAdapter pagerAdapter) {
		int numOfDots = pagerAdapter.getCount();
		dotContainer.setDotCount(numOfDots);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
	}

	public void setAdapterForTablet(PagerAdapter pagerAdapter) {
		// One dot fewer than there are pages; for example, 5 pages give 4 dots.
		int numOfDots = pagerAdapter.getCount() - 1;
		dotContainer.setDotCount(numOfDots);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Implemented by callers of setOnPositionChangeListener to hear about each page selection.
	 */
	public interface OnPositionChangeListener {
		void onPositionChanged(int newPosition);
	}

}
