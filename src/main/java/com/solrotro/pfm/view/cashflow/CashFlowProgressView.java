package com.solrotro.pfm.view.cashflow;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * View which shows expected incomes and outcomes of cash flow process
 */
public class CashFlowProgressView extends View {
    /**
     * Width captured at the first layout pass, used as the full (100%) width.
     */
    private int fullWidth = 0;
    /**
     * Percentage of the full width this view is drawn with.
     */
    private double progress;
    /**
     * Whether the full width has been captured in onLayout.
     */
    private boolean fullWidthKnown;

    public CashFlowProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!fullWidthKnown) {
            // Captured only once, so this first width stays the 100% reference even after onDraw
            // shrinks the view or its parent is resized later.
            fullWidth = getWidth();
            fullWidthKnown = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fullWidthKnown) {
            // The width is truncated, so a full width of 400 at progress 33.34 gives 133.36, which
            // becomes 133. Before the first layout nothing is resized.
            getLayoutParams().width = Double.valueOf(fullWidth * progress / 100.0).intValue();
            requestLayout();
        }
    }

    /**
     * Sets the progress of this progress bar.
     *
     * @param progress The progress value
     */
    public void setProgress(double progress) {
        // Does not request a redraw; the new width takes effect on the next onDraw.
        this.progress = progress;
    }

}
