/*
 * Pairs a WrapContentViewPager with a DotContainer inflated from one layout and keeps the dot
 * selection in step with the selected page. setAdapter gives the dot container its page count.
 * This view registers itself as the dot-area click listener, and IconCompatParcelizer steps the
 * pager one page back or forward within the adapter's range.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrotro.cepsubesi.R;

import o.setNavigationIcon;

public class WrapContentViewPagerWithPosition extends LinearLayout implements DotContainer.read {
    private DotContainer dotContainer;
    private WrapContentViewPager viewPager;
    private CustomActionResultReceiver listener;

    public WrapContentViewPagerWithPosition(Context context) {
        super(context);
        setupViews(context);
    }

    private void setupViews(Context context) {
        View.inflate(context, R.layout.wrap_content_pager_container, this);
        viewPager = (WrapContentViewPager) findViewById(R.id.viewPager);
        dotContainer = (DotContainer) findViewById(R.id.viewPagerDotContainer);
        viewPager.setOnPageChangeListener(new ViewPager.read() {
            public final void onPageSelected(int i) {
                // Every selected page, whether from a swipe or from setCurrentItem, moves the dot
                // highlight to the same position.
                dotContainer.setSelectedPosition(i);
                if (listener != null) {
                    CustomActionResultReceiver receiver = listener;
                }
            }

            public final void onPageScrolled(int i, float f, int i2) {
            }

            public final void onPageScrollStateChanged(int i) {
            }
        });
        dotContainer.setDotAreaClickListener(this);
        dotContainer.onReceiveResult = true;
    }

    public WrapContentViewPagerWithPosition(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews(context);
    }

    public void setAdapter(setNavigationIcon setnavigationicon) {
        // The dot count is taken from the adapter before it is attached, so the dots match the
        // number of pages.
        int write = setnavigationicon.write();
        dotContainer.setDotCount(write);
        viewPager.setAdapter(setnavigationicon);
        viewPager.getAdapter().RemoteActionCompatParcelizer();
    }

    public void setOnPositionChangeListener(CustomActionResultReceiver customActionResultReceiver) {
        listener = customActionResultReceiver;
    }

    /**
     * Uses the dot container's selected position as the current page. False steps back, true steps
     * forward, and a step past either end does nothing. With 3 pages at position 2, true leaves
     * the pager where it is; at position 0, false does the same.
     */
    public final void IconCompatParcelizer(boolean z) {
        int i = dotContainer.fromMediaItemList;
        if (!z && i - 1 >= 0) {
            viewPager.setCurrentItem(i - 1);
        }
        if (z && i + 1 <= viewPager.getAdapter().write() - 1) {
            viewPager.setCurrentItem(i + 1);
        }
    }

    public interface CustomActionResultReceiver {
    }
}
