/*
 * Combines a ViewPager and a ViewPagerIndicator, inflated from one layout into this LinearLayout,
 * and styles the indicator from XML attributes. Both constructors run initAttributes. It first
 * inflates and looks up the two children through setViewPager, then applies the attributes to the
 * indicator, so the indicator field can be used only after that call. Page selections from the
 * pager are passed as positions to an optional OnPositionChangeListener. Adapter and current-item
 * calls go straight to the inner pager.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrotro.cepsubesi.R;

import com.solrotro.cepsubesi.R;
import androidx.viewpager.widget.PagerAdapter;

public class ViewPagerWithIndicator extends LinearLayout
{
    /**
     * Read at each page selection, so it can be set or replaced at any time after construction.
     * While it is null, selections are not reported.
     */
    private OnPositionChangeListener positionChangeListener;
    public ViewPager viewPager;
    protected ViewPagerIndicator indicator;
    
    public void setOnPositionChangeListener(final OnPositionChangeListener onPositionChangeListener) {
        this.positionChangeListener = onPositionChangeListener;
    }
    
    public ViewPagerWithIndicator(final Context context) {
        super(context);
        this.initAttributes(context, null);
    }
    
    public ViewPagerWithIndicator(final Context context, final AttributeSet set) {
        super(context, set);
        this.initAttributes(context, set);
    }
    
    /**
     * Runs during the superclass constructor, so an override in a subclass runs before that
     * subclass's own field initializers. setViewPager must come first because every indicator call
     * below needs the view it finds. With a null attribute set, as from the one-argument
     * constructor, each read returns its default.
     */
    public void initAttributes(final Context context, final AttributeSet set) {
        this.setViewPager(context);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.ViewPagerWithIndicator);
        final int color = obtainStyledAttributes.getColor(2, context.getResources().getColor(R.color.light_grey));
        final boolean boolean1 = obtainStyledAttributes.getBoolean(0, false);
        // -1 marks a dimension that is absent from XML, and the checks below then keep the
        // indicator's own size. For example, an unset height reads as -1 and setIndicatorHeight is
        // skipped.
        final int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(4, -1);
        final int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(1, -1);
        final int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(3, -1);
        this.indicator.setAnimateAlpha(boolean1);
        if (dimensionPixelSize != -1) {
            this.indicator.setIndicatorHeight(dimensionPixelSize);
        }
        if (dimensionPixelSize2 != -1) {
            this.indicator.setIndicatorWidthCollapsed(dimensionPixelSize2);
        }
        if (dimensionPixelSize3 != -1) {
            this.indicator.setIndicatorWidthExpanded(dimensionPixelSize3);
        }
        this.indicator.setIndicatorColor(color);
        this.indicator.setViewPager(this.viewPager);
        // The TypedArray is recycled only after all values have been read from it.
        obtainStyledAttributes.recycle();
    }
    
    public void setViewPager(final Context context) {
        // Inflating into this container lets the pager and indicator be found by id right
        // afterwards.
        View.inflate(context, R.layout.pager_container_migration, this);
        (this.viewPager = (ViewPager)this.findViewById(R.id.viewPagerContainer)).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(final int n) {
            }
            
            @Override
            public final void onPageScrolled(final int n, final float n2, final int n3) {
            }
            
            @Override
            public final void onPageSelected(final int n) {
                // Scroll state and offset callbacks are ignored; only the settled selected
                // position reaches the listener.
                if (ViewPagerWithIndicator.this.getOnPositionChangeListener() != null) {
                    ViewPagerWithIndicator.this.getOnPositionChangeListener().onPositionChanged(n);
                }
            }
        });
        this.indicator = (ViewPagerIndicator)this.findViewById(R.id.viewPagerDotContainer);
    }
    
    public void setAdapter(final PagerAdapter setNavigationIcon) {
        this.viewPager.setAdapter(setNavigationIcon);
        // Notifying straight after attaching makes the pager take its page count from the new
        // adapter.
        setNavigationIcon.notifyDataSetChanged();
    }
    
    public void setCurrentItem(final int item, final boolean smoothScroll) {
        this.viewPager.setCurrentItem(item, smoothScroll);
    }
    
    public void setCurrentItem(final int currentItem) {
        this.viewPager.setCurrentItem(currentItem);
    }
    
    private OnPositionChangeListener getOnPositionChangeListener() {
        return this.positionChangeListener;
    }
    
    public interface OnPositionChangeListener
    {
        void onPositionChanged(final int p0);
    }
}
