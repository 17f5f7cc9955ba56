/*
 * When the animation it is attached to ends, restores the microphone button layout to scale 1,
 * undoing any scale that animation left. Other animator events are ignored.
 */
package com.solrotro.pfm.activity.virtualassistant;

import android.animation.Animator;

final class ResetScaleListener implements Animator.AnimatorListener {
    private final VirtualAssistantActivity activity;

    ResetScaleListener(VirtualAssistantActivity virtualAssistantActivity) {
        this.activity = virtualAssistantActivity;
    }

    public final void onAnimationStart(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        this.activity.microphoneButtonLayout.setScaleX(1.0f);
        this.activity.microphoneButtonLayout.setScaleY(1.0f);
        // Invalidate forces a redraw at the restored scale.
        this.activity.microphoneButtonLayout.invalidate();
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }
}
