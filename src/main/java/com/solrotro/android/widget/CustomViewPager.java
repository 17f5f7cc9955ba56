/*
 * Turns ViewPager's horizontal paging into vertical paging. Touch events are remapped so vertical
 * drags look horizontal to the base class, and the page transformer moves pages up and down
 * instead of sideways. Both constructors also turn the overscroll glow off.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(true, new ScrollPageTransformer());
		setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
	}

	public CustomViewPager(Context context) {
		super(context);
		setPageTransformer(true, new ScrollPageTransformer());
		setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Swapping is its own inverse: on a 1080x1920 pager, (540,480) becomes (270,960), and
		// swapping again gives (540,480) back.
		boolean intercepted = super.onInterceptTouchEvent(swapCoordinates(event));
		swapCoordinates(event);  // return touch coordinates to original reference frame for any child views
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(swapCoordinates(event));
	}

	private MotionEvent swapCoordinates(MotionEvent event) {
		float width  = getWidth();
		float height = getHeight();

		float newX = (event.getY() / height) * width;
		float newY = (event.getX() / width) * height;

		event.setLocation(newX, newY);

		return event;
	}

	private final class ScrollPageTransformer implements ViewPager.PageTransformer {

		private ScrollPageTransformer() {
		}

		@Override
		public final void transformPage(View view, float pageOffset) {

			// Pages more than one page away are hidden. The X shift cancels the default sideways
			// slide, and the Y shift stacks the pages vertically.
			if (pageOffset < -1 || !(pageOffset <= 1)) {
				view.setAlpha(0);
			} else {
				view.setAlpha(1);
				view.setTranslationX(view.getWidth() * -pageOffset);
				view.setTranslationY(pageOffset * view.getHeight());
			}
		}
	}
}
