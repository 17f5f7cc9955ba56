/*
 * Wraps an InsightPagerView and a DotContainer of page dots in one layout inflated into this
 * LinearLayout, and keeps the highlighted dot in step with the selected page. Both constructors
 * inflate the layout first and then style the dots from XML attributes, so every other method
 * relies on both child references being set. Selecting a page updates the dots and then tells the
 * optional position listener. setAdapter sizes the dots from the adapter's count before attaching
 * it, and updateDotCount reads the count again when the data changes.
 */
package com.solrotro.android.widget.insight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrotro.android.widget.DotContainer;
import com.solrotro.cepsubesi.R;

import com.solrotro.cepsubesi.R;
import androidx.viewpager.widget.PagerAdapter;

public class InsightPagerWithPosition extends LinearLayout {
    protected DotContainer dotContainer;
    protected InsightPagerView viewPager;
    private OnPositionChangeListener positionListener;

    public void setOnPositionChangeListener(OnPositionChangeListener positionListener){
        this.positionListener = positionListener;
    }

    public interface OnPositionChangeListener{
        void onPositionChanged(int position);
    }
    public InsightPagerWithPosition(Context context) {
        super(context);
        applyAttributes(context, null);

    }

    public InsightPagerWithPosition(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);

    }

    private void applyAttributes(Context context, AttributeSet attrs){

        setViewPager(context);

        // Reads two booleans by index from the DotContainer styleable, both defaulting to false,
        // including when attrs is null. The second flag is looked up only when the first is false.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DotContainer);
        boolean greenDot =attributes.getBoolean(3, false);
        dotContainer.setGreenDot(greenDot);
        if(!greenDot){
            dotContainer.setTurqouiseDot(attributes.getBoolean(5, false));
        }
        attributes.recycle();
    }
    public void setViewPager(Context context){
        View view = inflate(context, R.layout.insights_pager_container, this);
        viewPager = (InsightPagerView) view.findViewById(R.id.viewPager);
        viewPager.swipeEnabled = false;
        viewPager.insightMode = true;
        viewPager.setFadeFactor(1f);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if(dotContainer !=null){
                    dotContainer.setSelectedPosition(i);
                }
                if(positionListener!=null)
                    positionListener.onPositionChanged(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Looked up after the page listener is registered, which is why onPageSelected checks it
        // for null.
        dotContainer = (DotContainer)view.findViewById(R.id.viewPagerDotContainer);
    }

    public void setAdapter(PagerAdapter adapter){
        int dotCount = adapter.getCount();
        dotContainer.setDotCount(dotCount);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public final void updateDotCount(){
        // Throws a NullPointerException if called before setAdapter, since getAdapter then returns
        // null.
        int dotCount = viewPager.getAdapter().getCount();
        dotContainer.setDotCount(dotCount);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setCurrentItem(int position, boolean smoothScroll){
        viewPager.setCurrentItem(position, smoothScroll);
    }

    public void setCurrentItem(int position){
        viewPager.setCurrentItem(position);
    }
}
