package com.solrotro.pfm.activity.virtualassistant;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.solrotro.android.utils.UIUtils;

/**
 * Runnable that shows the text-processing image and starts an endless sweep across it. It makes
 * the view visible, measures it, invalidates the button content and clears any earlier animation.
 * It then animates translationX from minus the width, through zero, to plus the width, with a
 * linear interpolator and a repeat count of -1.
 */
final class VirtualAssistantActivity$20 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$20(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.textProcessingImageView.setVisibility(View.VISIBLE);
        UIUtils.measureView(this.activity.textProcessingImageView);
        this.activity.buttonContent.invalidate();
        this.activity.textProcessingImageView.clearAnimation();
        int x;
        // Fall back to the display width when the view has not been measured yet
        if ((x = this.activity.textProcessingImageView.getMeasuredWidth()) == 0) {
            final Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
            final Point point = new Point();
            defaultDisplay.getSize(point);
            x = point.x;
        }
        // For example, with a measured width of 200 px each 400 ms cycle moves from -200 through 0
        // to 200, so the image passes its resting spot at the midpoint.
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat((Object)this.activity.textProcessingImageView, "translationX", new float[] { -x, 0.0f, (float)x });
        ofFloat.setDuration(400L);
        ofFloat.setRepeatCount(-1);
        ofFloat.setRepeatMode(1);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.start();
    }
}
