/*
 * Animates a view's layout width frame by frame: FILL grows it from 0 to targetWidth, and SHORTEN
 * shrinks it from targetWidth to 0, asking for a new layout each frame.
 */
package com.solrotro.pfm.view.collapsiblelayout;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.solrotro.android.widget.SearchView;

public final class ResizeWidthAnim extends Animation {

    OperationType operationType;

    public static enum OperationType {FILL, SHORTEN};

    int targetWidth;
    View view;

    /**
     * Takes only a SearchView but keeps it as a plain View.
     */
    public ResizeWidthAnim(SearchView view, int targetWidth, OperationType operationType) {
        this.targetWidth = targetWidth;
        this.view = view;
        this.operationType = operationType;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        if(operationType == OperationType.FILL){
            // With targetWidth 400 and interpolatedTime 0.25, FILL sets 100 and SHORTEN sets 400 ×
            // 0.75 = 300.
            int newWidth = (int) (targetWidth * interpolatedTime);
            view.getLayoutParams().width = newWidth;
            view.requestLayout();
        } else {
            int newWidth = (int) (targetWidth * (1- interpolatedTime));
            view.getLayoutParams().width = newWidth;
            view.requestLayout();
        }

    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Returning true tells the framework this animation changes the view's bounds.
     */
    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
