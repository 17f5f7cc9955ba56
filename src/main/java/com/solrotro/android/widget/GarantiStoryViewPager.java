package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.Date;

/**
 * ViewPager whose touch handling can be disabled until a given time.
 */
public class GarantiStoryViewPager extends ViewPager {

	/**
	 * Values are wall-clock milliseconds. -1 is always in the past, so touches start enabled.
	 */
	private long disableUntil = -1;

	public GarantiStoryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Date now = new Date();
		// Reporting the touch as unhandled drops the gesture until disableUntil.
		if (now.getTime() < disableUntil) {
			return false;
		}
		// Exceptions from ViewPager's touch handling are swallowed and the event is treated as not
		// handled.
		try {
			return super.onTouchEvent(event);
		} catch (Exception e) {
			return false;
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		Date now = new Date();
		// Returning false while disabled stops paging but still lets child views receive the
		// touch.
		if (now.getTime() < disableUntil) {
			return false;
		}
		try {
			return super.onInterceptTouchEvent(event);
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Method that disables viewpager's touches till the time passed as param {@code until}
	 *
	 * @param until time in milliseconds (as returned by {@link Date#getTime()}) until which touches are ignored
	 */
	public void setDisableViewPagerUntil(long until) {
		this.disableUntil = until;
	}

}
