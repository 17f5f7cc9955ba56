/*
 * Animates a view's height toward or away from targetHeight by writing the height into its layout
 * params on every frame and requesting layout. In final mode it jumps straight to the end height.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandCollapseAnimation extends Animation {
    boolean expanding;
    boolean isFinal = false;
    int targetHeight;
    View view;

    public ExpandCollapseAnimation(View view, int targetHeight, boolean expanding, boolean isFinal) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.expanding = expanding;
        this.isFinal = isFinal;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    /**
     * With a target of 200 and collapsing, time 0.25 gives 150; time 1.0 gives 0, which is clamped
     * to 1 and hides the view. Any positive height while not final makes the view visible again.
     */
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        if (!this.isFinal) {
            if (this.expanding) {
                newHeight = (int) (((float) this.targetHeight) * interpolatedTime);
            } else {
                newHeight = (int) (((float) this.targetHeight) * (1.0f - interpolatedTime));
            }
            if (newHeight <= 0) {
                newHeight = 1;
                this.view.setVisibility(View.INVISIBLE);
            } else if (!this.isFinal) {
                this.view.setVisibility(View.VISIBLE);
            }
        } else {
            // Final mode: expanding sets the full height and collapsing sets 1, so the check below
            // fires only for a non-positive targetHeight.
            newHeight = this.expanding ? this.targetHeight : 1;
            if (newHeight <= 0) {
                newHeight = 1;
                this.view.setVisibility(View.INVISIBLE);
            }
        }
        this.view.getLayoutParams().height = newHeight;
        this.view.requestLayout();
    }
}
