/*
 * Wraps a PieChartContainerPagerView and a row of dots, both inflated from one layout. The dots
 * follow the selected page, and each selection is also passed to an optional PositionListener.
 * Styled attributes choose the dot colour at construction. Callers then supply an adapter through
 * setAdapter and call refresh when its data changes, which resizes the dots before the pager
 * reloads.
 */
package com.solrotro.android.widget.piechart;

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

public class PieChartPagerWithPosition extends LinearLayout {
    protected DotContainer dotContainer;
    protected PieChartContainerPagerView viewPager;

    /**
     * Null until set; until then selections only move the dots.
     */
    private PositionListener positionListener;

    public interface PositionListener {
        public void onPositionSelected(int selectedPosition);
    }

    public void setOnPositionChangeListener(PositionListener listener) {
        this.positionListener = listener;
    }

    public PieChartPagerWithPosition(Context context) {
        super(context);
        init(context, null);
    }

    public PieChartPagerWithPosition(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout must be inflated first because the attribute values are applied to the dot
        // container it holds.
        setViewPager(context);

        TypedArray ta = context.obtainStyledAttributes(attrs,
            R.styleable.DotContainer);

        // attribute 3: green dot, attribute 5: turquoise dot
        boolean greenDot = ta.getBoolean(3, false);
        dotContainer.setGreenDot(greenDot);
        if (!greenDot) {
            // Turquoise is read only when green is off, so green wins when both are set.
            dotContainer.setTurqouiseDot(ta.getBoolean(5, false));
        }
        // Hands the TypedArray back for reuse; it must not be read after this.
        ta.recycle();
    }

    public void setViewPager(Context context) {
        View.inflate(context, R.layout.piechart_pager_container, this);

        viewPager = (PieChartContainerPagerView) findViewById(R.id.viewPager);
        viewPager.scrollEnabled = false;
        viewPager.fadeEnabled = true;
        viewPager.setFadeFactor(1.0f);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The dot container is looked up only after this listener is registered, hence the
                // guard.
                if (dotContainer != null) {
                    dotContainer.setSelectedPosition(position);
                }
                if (positionListener != null) {
                    positionListener.onPositionSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        dotContainer = (DotContainer) findViewById(R.id.viewPagerDotContainer);

    }

    public void setAdapter(PagerAdapter adapter) {
        int adapterSize = adapter.getCount();
        // The dot count is taken from the adapter before the pager receives it, so a null adapter
        // throws before anything changes.
        dotContainer.setDotCount(adapterSize);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public final void refresh() {
        // Throws if no adapter has been set yet.
        int adapterSize = viewPager.getAdapter().getCount();
        dotContainer.setDotCount(adapterSize);
        viewPager.getAdapter().notifyDataSetChanged();
        int newPosition = dotContainer.getSelectedPosition();
        // re-select the current dot after the dot count was updated
        dotContainer.setSelectedPosition(newPosition);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

}
