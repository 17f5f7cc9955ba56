/*
 * Puts the microphone character back into its idle look. It stops the view animations and the
 * intro and pulse animator sets, hides the spinner, moves the eyes back, sets the neutral mouth,
 * and resets the header color and the button scale. Each step checks its view or set for null
 * first, so it can run before the views exist. StartMouthAnimationRunnable runs it before showing
 * the listening mouth.
 */
package com.solrotro.pfm.activity.virtualassistant;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.solrotro.cepsubesi.R;

final class ResetViewsRunnable implements Runnable {
    private final VirtualAssistantActivity activity;

    ResetViewsRunnable(VirtualAssistantActivity virtualAssistantActivity) {
        this.activity = virtualAssistantActivity;
    }

    public final void run() {
        if (this.activity.microphoneSpinner != null) {
            this.activity.microphoneSpinner.clearAnimation();
            // GONE also removes the spinner from layout, not just from sight.
            this.activity.microphoneSpinner.setVisibility(View.GONE);
        }
        if (this.activity.microphoneEyes != null) {
            this.activity.microphoneEyes.clearAnimation();
        }
        if (this.activity.microphoneButtonLayout != null) {
            this.activity.microphoneButtonLayout.clearAnimation();
        }
        if (this.activity.introAnimatorSet != null) {
            // Stopping the eye animation set and the pulse set here also fires any end listeners attached
            // to them.
            this.activity.introAnimatorSet.cancel();
            this.activity.introAnimatorSet.end();
        }
        if (this.activity.pulseAnimatorSet != null) {
            this.activity.pulseAnimatorSet.cancel();
            this.activity.pulseAnimatorSet.end();
        }
        if (this.activity.microphoneButtonLayout != null) {
            this.activity.microphoneButtonLayout.invalidate();
        }
        if (this.activity.microphoneEyes != null) {
            // Setting X and Y to 0 puts the eyes at their parent's left and top edge, which undoes
            // any offset an eye animation left.
            this.activity.microphoneEyes.setX(0.0f);
            this.activity.microphoneEyes.setY(0.0f);
        }
        if (this.activity.microphoneMouth != null) {
            this.activity.microphoneMouth.clearAnimation();
            this.activity.microphoneMouth.setImageResource(R.drawable.mic_mouth_neutral);
        }
        if (this.activity.microphoneHeader != null) {
            // The background resource is loaded again before setColor, so the color goes onto the
            // fresh mic_header drawable. The cast requires that drawable to be a GradientDrawable.
            this.activity.microphoneHeader.setBackgroundResource(R.drawable.mic_header);
            ((GradientDrawable) this.activity.microphoneHeader.getBackground()).setColor(Integer.valueOf(-14258144).intValue());
        }
        // This is the same scale reset that ResetScaleListener does, applied here directly.
        if (this.activity.microphoneButtonLayout != null) {
            this.activity.microphoneButtonLayout.setScaleX(1.0f);
            this.activity.microphoneButtonLayout.setScaleY(1.0f);
            this.activity.microphoneButtonLayout.invalidate();
        }
        if (this.activity.microphoneEyes != null) {
            this.activity.microphoneEyes.invalidate();
        }
    }
}
