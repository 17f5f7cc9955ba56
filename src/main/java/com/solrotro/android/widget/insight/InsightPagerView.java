/*
 * Pages horizontally and leaves neighbouring pages visible. Children are not clipped to the
 * padding, the over-scroll glow is off, and three pages are kept off screen on each side. The
 * pager acts as its own page transformer and pads each page by a quarter of the stored page
 * margin.
 */
package com.solrotro.android.widget.insight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InsightPagerView extends ViewPager implements ViewPager.PageTransformer {

    boolean swipeEnabled = true;
    boolean insightMode = false;
    private float fadeFactor = 0.0f;

    private float pageOffset = 0f;

    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
    }

    private int pageMargin;

    public InsightPagerView(Context context) {
        this(context, null);
    }

    public InsightPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClipChildren(false);
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setPageTransformer(false,this);
        setOffscreenPageLimit(3);
        // 12 dp converted to pixels, e.g. 24 px at density 2.0. It becomes the side padding and
        // the starting margin, so pages start with 6 px of padding.
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        pageMargin = px;
        setPadding(px, 0, px, 10);
    }

    @Override
    public void setPageMargin(int pageMargin) {
        // Applies the new margin as padding on all four sides of the pager, and transformPage
        // reads it from then on, e.g. 48 gives each page 12 px.
        this.pageMargin = pageMargin;
        setPadding(pageMargin,pageMargin,pageMargin,pageMargin);
    }

    // Page transformer callback: pads every page by a quarter of the page margin.
    @Override
    public final void transformPage(View view, float position) {

        int padding= pageMargin /4;
        view.setPadding(padding,padding,padding,padding);

    }
}
