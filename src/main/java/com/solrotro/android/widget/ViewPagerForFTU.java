/*
 * Pager screen with a skip button, a language button and a row of dots that follows the selected
 * page. initView inflates the layout, exposes the pager and the buttons as public fields, and
 * registers a page listener that moves the selected dot. Callers then attach pages through
 * setAdapter or setAdapterForTablet, which size the dot row before handing the adapter to the
 * pager.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

/**
 * Changes ViewPager behaviour to indicate current position as dots.
 * <p/>
 * After {@link com.solrotro.android.widget.ViewPagerForFTU} is instantiated in code {@link #setAdapter(android.support.v4.view.PagerAdapter)}
 * should be called.
 */

public class ViewPagerForFTU extends LinearLayout {

	private DotContainer dotContainer;

	private OnPositionChangeListener positionChangeListener;

	public TextView skipButton;
	public GBButton changeLanguageButton;

	public ViewPagerForFTU(Context context) {
		super(context);
		initView(context);
	}

	public void setOnPositionChangeListener(OnPositionChangeListener positionChangeListener) {
		this.positionChangeListener = positionChangeListener;
	}

	public ViewPagerForFTU(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ViewPager viewPager;

	private void initView(Context context) {
		inflate(context, R.layout.pager_container_with_skip, this);
		skipButton = (TextView) findViewById(R.id.skipButton);
		changeLanguageButton = (GBButton) findViewById(R.id.changeFtuLanguage);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The listener reads dotContainer, which is looked up only after this call, hence the null
		// check inside it.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {
				// Do nothing
			}

			@Override
			public void onPageSelected(int i) {
				if (dotContainer != null) {
					dotContainer.setSelectedPosition(i);
				}
				if (positionChangeListener != null) {
				// TODO ftu icinde position change listener olacak mi ? burda ne yapmali ?
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {
				// Do nothing
			}
		});
		dotContainer = (DotContainer) findViewById(R.id.viewPagerDotContainer);
	}

	public void setAdapter(PagerAdapter pagerAdapter) {
		// One dot per page; for example, 4 pages give 4 dots.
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

	public void setCurrentItem(int index) {
		// Delegates to the pager; when the page changes, the listener registered in initView moves
		// the selected dot.
		viewPager.setCurrentItem(index);
	}

	public interface OnPositionChangeListener {
	}

}
