package com.solrotro.pfm.activity.virtualassistant;

import android.animation.Animator;
import android.view.animation.AnimationUtils;

/**
 * Listener on the microphone slide-back animation. When the slide ends, it restarts the microphone
 * pulse. If speech input is waiting, it also draws progress and starts the spinner animation. The
 * cancel, repeat and start callbacks do nothing.
 */
final class VirtualAssistantActivity$13$1 implements Animator.AnimatorListener {
    final VirtualAssistantActivity$13 outer;
    
    VirtualAssistantActivity$13$1(final VirtualAssistantActivity$13 outer) {
        this.outer = outer;
    }
    
    public final void onAnimationCancel(final Animator animator) {
    }
    
    public final void onAnimationEnd(final Animator animator) {
        this.outer.activity.startMicrophonePulse();
        // speechPending is cleared only after the spinner animation starts, so this block runs
        // once each time the flag is set.
        if (this.outer.activity.speechPending) {
            // Progress is drawn only while recognition has not started yet, so a recognition that
            // is already running keeps its current indicator.
            if (!this.outer.activity.recognitionStarted) {
                this.outer.activity.drawMicrophoneProgress();
            }
            this.outer.activity.microphoneSpinner.startAnimation(AnimationUtils.loadAnimation(this.outer.activity, 2130968604));
            this.outer.activity.speechPending = false;
        }
    }
    
    public final void onAnimationRepeat(final Animator animator) {
    }
    
    public final void onAnimationStart(final Animator animator) {
    }
}
