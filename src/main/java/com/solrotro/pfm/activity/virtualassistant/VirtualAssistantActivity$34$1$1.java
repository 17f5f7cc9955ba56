package com.solrotro.pfm.activity.virtualassistant;

import android.animation.Animator;
import android.os.Handler;

/**
 * Listener on the main layout's slide-down animation. When the slide ends, it posts
 * VirtualAssistantActivity$34$1$1$1 to a new Handler, so navigation and finishing run as a
 * separate task. The other callbacks are empty.
 */
final class VirtualAssistantActivity$34$1$1 implements Animator.AnimatorListener {
    final VirtualAssistantActivity$34$1 outer;
    
    VirtualAssistantActivity$34$1$1(final VirtualAssistantActivity$34$1 outer) {
        this.outer = outer;
    }
    
    public final void onAnimationCancel(final Animator animator) {
    }
    
    public final void onAnimationEnd(final Animator animator) {
        new Handler().post((Runnable)new VirtualAssistantActivity$34$1$1$1(this));
    }
    
    public final void onAnimationRepeat(final Animator animator) {
    }
    
    public final void onAnimationStart(final Animator animator) {
    }
}
