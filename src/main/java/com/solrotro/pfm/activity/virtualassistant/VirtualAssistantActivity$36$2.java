package com.solrotro.pfm.activity.virtualassistant;

import android.animation.Animator;

/**
 * Second listener with the same behaviour. When its animator finishes, it sets the microphone
 * glow's visibility to 4, and every other animator callback is left empty.
 */
final class VirtualAssistantActivity$36$2 implements Animator.AnimatorListener {
    final VirtualAssistantActivity$36 outer;
    
    VirtualAssistantActivity$36$2(final VirtualAssistantActivity$36 outer) {
        this.outer = outer;
    }
    
    public final void onAnimationCancel(final Animator animator) {
    }
    
    public final void onAnimationEnd(final Animator animator) {
        this.outer.activity.microphoneGlow.setVisibility(4);
    }
    
    public final void onAnimationRepeat(final Animator animator) {
    }
    
    public final void onAnimationStart(final Animator animator) {
    }
}
