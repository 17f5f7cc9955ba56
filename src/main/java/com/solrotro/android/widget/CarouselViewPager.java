/*
 * A ViewPager that acts as its own page transformer. It pads itself so neighbouring pages show at
 * the sides, then scales each page, and optionally fades it, by its distance from a base position
 * captured during the first transform pass.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CarouselViewPager extends ViewPager implements ViewPager.PageTransformer {
    /**
     * These flags are package-visible and set directly by CarouselViewPagerWithPosition. Fading is
     * off and scaling is on by default.
     */
    boolean fadingEnabled = false;
    private float fadeFactor = 0.5f;
    boolean scalingEnabled = true;
    private float basePosition = 0.0f;
    private int pageMargin = 0;

    public CarouselViewPager(Context context) {
        this(context, null);
    }

    public void setFadeFactor(float val) {
        this.fadeFactor = val;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public void setPageMargin(int marginPixels) {
        this.pageMargin = marginPixels;
        // super is not called, so the margin becomes padding on all four sides rather than a gap
        // between pages.
        setPadding(marginPixels, marginPixels, marginPixels, marginPixels);
    }

    public CarouselViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Unclipped children together with the padding let the side pages draw into the padded
        // area. Overscroll mode 2 is OVER_SCROLL_NEVER.
        setClipChildren(false);
        setClipToPadding(false);
        setOverScrollMode(2);
        setPageTransformer(false, this);
        setOffscreenPageLimit(3);
        // 40 dp in pixels, for example 80 px at density 2.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics());
        this.pageMargin = margin;
        setPadding(margin, margin, margin, margin);
    }

    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public final void transformPage(View page, float position) {
        if (this.pageMargin <= 0 || !this.scalingEnabled) {
            return;
        }
        int padding = this.pageMargin / 3;
        page.setPadding(padding, padding, padding, padding);
        // Captured once: the first position strictly between 0 and 1 becomes the base that marks
        // the centred page.
        if (this.basePosition == 0.0f && position > 0.0f && position < 1.0f) {
            this.basePosition = position;
        }
        float offset = position - this.basePosition;
        float distance = Math.abs(offset);
        // Pages a full step or more away keep whatever scale they already had. Only their alpha is
        // set, and only when fading is on.
        if (offset <= -1.0f || offset >= 1.0f) {
            if (this.fadingEnabled) {
                page.setAlpha(this.fadeFactor);
            }
        } else if (offset == 0.0f) {
            page.setScaleX(this.basePosition + 1.0f);
            page.setScaleY(this.basePosition + 1.0f);
            page.setAlpha(1.0f);
        } else {
            // Example with base 0.2, position 0.7 and fade factor 0.6: offset 0.5, closeness 0.5,
            // scale 1.1, alpha max(0.6, 0.5) = 0.6.
            float closeness = 1.0f - distance;
            page.setScaleX((this.basePosition * closeness) + 1.0f);
            page.setScaleY((this.basePosition * closeness) + 1.0f);
            if (this.fadingEnabled) {
                page.setAlpha(Math.max(this.fadeFactor, closeness));
            }
        }
    }
}
