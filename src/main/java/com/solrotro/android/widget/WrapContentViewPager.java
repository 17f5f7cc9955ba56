/*
 * Lets a ViewPager whose adapter is a flushI take the height of its tallest page when the parent
 * does not fix the height.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import o.flushI;

public class WrapContentViewPager extends ViewPager {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED and Integer.MIN_VALUE is AT_MOST. With EXACTLY, or
        // with any other adapter type, the first measurement stands.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact height, size the pager to its tallest page
        if ((mode == 0 || mode == Integer.MIN_VALUE) && getAdapter() != null && (getAdapter() instanceof flushI)) {
            flushI adapter = (flushI) getAdapter();
            int maxHeight = 0;
            for (int i = 0; i < getAdapter().getCount(); i++) {
                // Null entries are skipped. Each page is measured with the pager's width spec and
                // an unspecified height to get its natural height, so for pages of 120, null and
                // 200 px, maxHeight ends at 200.
                Object item = adapter.MediaBrowserCompat$CustomActionResultReceiver.get(i);
                if (item != null) {
                    View view = (View) item;
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
                    int measuredHeight = view.getMeasuredHeight();
                    if (measuredHeight > maxHeight) {
                        maxHeight = measuredHeight;
                    }
                }
            }
            // Measuring again with an EXACTLY spec fixes the pager at maxHeight, which is 0 when
            // no page yields a view.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, 1073741824));
        }
    }

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
