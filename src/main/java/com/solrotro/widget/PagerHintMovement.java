/*
 * Turns an animated progress value into fake drags of a ViewPager. Each setProgress call passes
 * goal times progress pixels to fakeDragBy. The pager is held only weakly, so once it has been
 * collected the progress is still stored but nothing is dragged.
 */
package com.solrotro.widget;

import androidx.viewpager.widget.ViewPager;

import com.solrotro.android.utils.GBLogger;

import java.lang.ref.WeakReference;

public class PagerHintMovement {

    private WeakReference<ViewPager> viewPagerWeakReference;

    private float progress;

    private float goal;

    public PagerHintMovement(ViewPager viewPager, float goal) {
        viewPagerWeakReference = new WeakReference<ViewPager>(viewPager);
        this.goal = goal;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        if(viewPagerWeakReference != null) {
            this.progress = progress;
            ViewPager viewPager = viewPagerWeakReference.get();
            if (viewPager != null)
                try {
                    // fakeDragBy only applies during a fake drag the caller has started; otherwise
                    // the value is stored and ignored. Example: goal 300 and progress 0.25 drag by
                    // 75px.
                    if (viewPager.isFakeDragging()) {
                        GBLogger.error("TAG", "Animation: Updating fake drag with value=" + progress * goal + "px");
                        viewPager.fakeDragBy(goal * progress);
                    }
                } catch (Throwable t) {
                    GBLogger.error("TAG", "Animation: Updating fake drag with value=" + progress * goal + "px failed");
                }
        }
    }
}
