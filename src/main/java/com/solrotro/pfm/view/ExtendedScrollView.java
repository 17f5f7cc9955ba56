/*
 * A ScrollView that stores a ScrollViewListener. The interface declares no methods, and
 * onScrollChanged only forwards to ScrollView, so scrolling behaves as in the base class.
 */
package com.solrotro.pfm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ExtendedScrollView extends ScrollView
{
    private ScrollViewListener scrollListener;
    
    public ExtendedScrollView(final Context context) {
        super(context);
        this.scrollListener = null;
    }
    
    public ExtendedScrollView(final Context context, final AttributeSet set) {
        super(context, set);
        this.scrollListener = null;
    }
    
    public ExtendedScrollView(final Context context, final AttributeSet set, final int defStyle) {
        super(context, set, defStyle);
        this.scrollListener = null;
    }
    
    protected void onScrollChanged(final int left, final int top, final int oldLeft, final int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }
    
    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setScrollViewListener(final ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    
    public interface ScrollViewListener
    {
    }
}
