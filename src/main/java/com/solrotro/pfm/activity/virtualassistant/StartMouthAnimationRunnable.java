/*
 * Switches the microphone into its listening look by resetting all views through
 * ResetViewsRunnable on the calling thread, then showing the listening mouth and starting its
 * animation.
 */
package com.solrotro.pfm.activity.virtualassistant;

import android.graphics.drawable.Animatable;

import com.solrotro.cepsubesi.R;

final class StartMouthAnimationRunnable implements Runnable {
    private final VirtualAssistantActivity activity;

    StartMouthAnimationRunnable(VirtualAssistantActivity virtualAssistantActivity) {
        this.activity = virtualAssistantActivity;
    }

    public final void run() {
        new ResetViewsRunnable(this.activity).run();
        // This must come after the reset, because the reset sets the neutral mouth and would
        // replace this image.
        this.activity.microphoneMouth.setImageResource(R.drawable.mic_mouth_listen_anim);
        ((Animatable) this.activity.microphoneMouth.getDrawable()).start();
    }
}
