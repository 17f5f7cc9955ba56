/*
 * Wraps a CarouselViewPager and a DotContainer, both inflated from one layout, and keeps the dots
 * in step with the pager. Selecting a page first moves the selected dot and then informs the
 * optional position listener. setAdapter sizes the dots from the adapter before handing the
 * adapter to the pager.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrotro.cepsubesi.R;

import androidx.viewpager.widget.PagerAdapter;

public class CarouselViewPagerWithPosition extends LinearLayout {
    private OnPositionChangeListener positionListener;
    protected DotContainer dotContainer;
    protected CarouselViewPager viewPager;

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

    public CarouselViewPagerWithPosition(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.positionListener = listener;
    }

    public CarouselViewPagerWithPosition(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The layout must be inflated first, because the attribute read below is applied to the
        // dot container found inside it.
        setViewPager(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DotContainer);
        // Index 3 of the DotContainer styleable is read as a boolean and defaults to false when
        // absent.
        boolean isGreenDot = array.getBoolean(3, false);
        this.dotContainer.setGreenDot(isGreenDot);
        array.recycle();
    }

    public void setViewPager(Context context) {
        View.inflate(context, R.layout.carousel_pager_container, this);
        this.viewPager = (CarouselViewPager) findViewById(R.id.viewPager);
        CarouselViewPager carouselViewPager = this.viewPager;
        // Scaling and fading are switched on together, so transformPage fades distant pages down
        // to 0.6 alpha.
        carouselViewPager.scalingEnabled = true;
        carouselViewPager.fadingEnabled = true;
        this.viewPager.setFadeFactor(0.6f);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public final void onPageScrollStateChanged(int state) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public final void onPageSelected(int position) {
                // The dot container is looked up only after this listener is registered, which is
                // why it is null-checked here.
                if (CarouselViewPagerWithPosition.this.dotContainer != null) {
                    CarouselViewPagerWithPosition.this.dotContainer.setSelectedPosition(position);
                }
                if (CarouselViewPagerWithPosition.this.positionListener != null) {
                    CarouselViewPagerWithPosition.this.positionListener.onPositionChanged(position);
                }
            }
        });
        this.dotContainer = (DotContainer) findViewById(R.id.viewPagerDotContainer);
    }

    public void setAdapter(PagerAdapter adapter) {
        // The adapter must not be null. The dot count is read once here, so a later change in the
        // adapter's count does not resize the dots through this method.
        int count = adapter.getCount();
        this.dotContainer.setDotCount(count);
        this.viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        this.viewPager.setCurrentItem(item, smoothScroll);
    }

    public void setCurrentItem(int item) {
        this.viewPager.setCurrentItem(item);
    }

    /**
     * GONE hides the dots and frees their space. Page changes still call setSelectedPosition on
     * the hidden container.
     */
    public final void hideDots() {
        View view = this.dotContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
