package com.solrotro.pfm.activity.virtualassistant;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.widget.EditText;

import com.solrotro.android.utils.UIUtils$1;

/**
 * Runnable that enters typing mode by sliding the microphone button layout left over 250 ms. The
 * slide ends at a translation equal to minus its current x position. As soon as the slide starts,
 * it posts a UIUtils$1 task built from the activity and the input field to a new Handler. The
 * other animator callbacks are empty.
 */
final class VirtualAssistantActivity$14 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$14(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // For example, a layout at x = 300 with no translation gets a target translationX of -300,
        // which puts its left edge at x = 0.
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat((Object)this.activity.microphoneButtonLayout, "translationX", new float[] { -this.activity.microphoneButtonLayout.getX() });
        ofFloat.setRepeatCount(0);
        ofFloat.setDuration(250L);
        ofFloat.addListener((Animator.AnimatorListener)new Animator.AnimatorListener() {
            public final void onAnimationCancel(final Animator animator) {
            }
            
            public final void onAnimationEnd(final Animator animator) {
            }
            
            public final void onAnimationRepeat(final Animator animator) {
            }
            
            public final void onAnimationStart(final Animator animator) {
                final VirtualAssistantActivity hostActivity = VirtualAssistantActivity$14.this.activity;
                final EditText editText = VirtualAssistantActivity$14.this.activity.inputEditText;
                // Any failure while posting is ignored
                try {
                    // The Handler posts to the calling thread's looper, so the task runs on a
                    // later pass rather than inside this animator callback.
                    new Handler().post(new UIUtils$1(hostActivity, editText));
                } catch (Throwable e) {
                }
            }
        });
        ofFloat.start();
    }
}
