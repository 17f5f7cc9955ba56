/*
 * When the animation it listens to ends, sets the microphone header's background back to a fixed
 * color. The start, cancel and repeat events are ignored.
 */
package com.solrotro.pfm.activity.virtualassistant;

import android.animation.Animator;
import android.graphics.drawable.GradientDrawable;

final class ResetBackgroundColorListener implements Animator.AnimatorListener {
    private final VirtualAssistantActivity activity;

    ResetBackgroundColorListener(VirtualAssistantActivity virtualAssistantActivity) {
        this.activity = virtualAssistantActivity;
    }

    public final void onAnimationStart(Animator animator) {
    }

    /**
     * The header background must be a GradientDrawable or the cast throws. ResetViewsRunnable sets
     * the same color constant.
     */
    public final void onAnimationEnd(Animator animator) {
        ((GradientDrawable) this.activity.microphoneHeader.getBackground()).setColor(Integer.valueOf(-14258144).intValue());
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }
}
