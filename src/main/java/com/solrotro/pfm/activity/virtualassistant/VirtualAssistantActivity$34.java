package com.solrotro.pfm.activity.virtualassistant;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Runnable that starts the close sequence. It hides the web view, idles the activity, and plays a
 * two-part scale animation on the microphone layout; VirtualAssistantActivity$34$1 handles the end
 * of that animation.
 */
final class VirtualAssistantActivity$34 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$34(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.webView.setVisibility(View.INVISIBLE);
        this.activity.idleAfterPrompt();
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(200L);
        // The shrink starts 100 ms in, while the growth to 1.5 is still running. The set therefore
        // ends at 300 ms with the layout scaled to zero.
        final ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation2.setDuration(200L);
        scaleAnimation2.setStartOffset(100L);
        final AnimationSet animation = new AnimationSet(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new VirtualAssistantActivity$34$1(this));
        animation.addAnimation(scaleAnimation);
        animation.addAnimation(scaleAnimation2);
        this.activity.microphoneButtonLayout.startAnimation(animation);
    }
}
