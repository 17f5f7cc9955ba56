/*
 * Lets neighbouring pages show at the edges by turning off clipping and padding the pager with a
 * 72dp margin on each side. The pager is its own page transformer and pads every page by a quarter
 * of that margin. For example, at a density of 2 the margin is 144 px and each page gets 36 px on
 * both sides.
 */
package com.solrotro.android.widget.piechart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PieChartContainerPagerView extends ViewPager implements ViewPager.PageTransformer {

    boolean scrollEnabled = true;
    boolean fadeEnabled = false;

    private float pageOffset = 0;
    private float fadeFactor = 0.0f;

    public PieChartContainerPagerView(Context context) {
        this(context, null);
    }

    public PieChartContainerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClipChildren(false);
        setClipToPadding(false);

        // Value 2 is OVER_SCROLL_NEVER, so no edge glow shows.
        setOverScrollMode(2);
        setPageTransformer(false, this);
        setOffscreenPageLimit(3);

        pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            72, context.getResources().getDisplayMetrics());
        setPadding(pageMargin, 0, pageMargin, 10);
    }

    public void setFadeFactor(float value) {
        fadeFactor = value;
    }

    private int pageMargin;

    @Override
    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        // Does not call the superclass, so only the padding changes, and the bottom padding of 10
        // set in the constructor drops to 0.
        this.setPadding(pageMargin, 0, pageMargin, 0);
    }

    // pads each page horizontally by a quarter of the page margin
    @Override
    public final void transformPage(View view, float position) {
        int padding = pageMargin / 4;
        view.setPadding(padding, 0, padding, 0);
    }

}
