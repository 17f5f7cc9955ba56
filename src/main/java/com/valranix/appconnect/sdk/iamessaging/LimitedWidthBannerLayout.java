/*
 * A LinearLayout whose measured width is capped at the shorter side of the default display, so in
 * landscape it is no wider than in portrait. Every constructor reads the display metrics once, and
 * onMeasure then caps the width spec with them.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

class LimitedWidthBannerLayout extends LinearLayout {

    public DisplayMetrics displayMetrics;

    public LimitedWidthBannerLayout(final Context context) {
        super(context);
        initDisplayMetrics();
    }

    public LimitedWidthBannerLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initDisplayMetrics();
    }

    public LimitedWidthBannerLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDisplayMetrics();
    }

    public LimitedWidthBannerLayout(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDisplayMetrics();
    }

    /**
     * If the window service is unavailable, displayMetrics stays null and measuring falls back to
     * the parent's spec unchanged.
     */
    public final void initDisplayMetrics() {
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (null != displayMetrics) {
            // The cap keeps the incoming mode, so both specs share the same mode bits and Math.min
            // compares only sizes. On a 1080x2340 display, an incoming width of 2340 becomes 1080,
            // while 720 stays 720.
            final int parentWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels),
                MeasureSpec.getMode(widthMeasureSpec));
            super.onMeasure(Math.min(widthMeasureSpec, parentWidthSpec), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
