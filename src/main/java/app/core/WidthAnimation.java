package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows (or shrinks) a view's layout width from its current width to a target width over the
 * animation's duration (the scan flow's step progress bar).
 */
public final class WidthAnimation extends Animation {
    private final View view;
    private final int startWidth;
    private final int targetWidth;

    public WidthAnimation(View view, int targetWidth) {
        this.view = view;
        this.startWidth = view.getLayoutParams() != null ? Math.max(view.getLayoutParams().width, 0) : 0;
        this.targetWidth = targetWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().width = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
