package com.solrotro.pfm.activity.virtualassistant;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.AnimationUtils;

import com.solrotro.cepsubesi.R;

final class StartAnimationRunnable implements Runnable {
    private final VirtualAssistantActivity activity;
    private final ObjectAnimator startAnimator;
    private final ObjectAnimator sequenceAnimator;

    StartAnimationRunnable(VirtualAssistantActivity virtualAssistantActivity, ObjectAnimator startAnimator, ObjectAnimator sequenceAnimator) {
        this.activity = virtualAssistantActivity;
        this.startAnimator = startAnimator;
        this.sequenceAnimator = sequenceAnimator;
    }

    /**
     * The first animator starts at once. The sequence animator runs through the shared animatorSet
     * after a 100 ms delay, and setDuration(1200) applies to the set's child animators.
     */
    public final void run() {
        this.startAnimator.start();
        this.activity.introAnimatorSet.playSequentially(new Animator[]{this.sequenceAnimator});
        this.activity.introAnimatorSet.setDuration(1200).setStartDelay(100);
        this.activity.introAnimatorSet.start();
        this.activity.microphoneButtonLayout.clearAnimation();
        // speechPending stays true while the microphone is slid away (keyboard mode), so the
        // spinner slide is still owed. It is cleared only after that animation has been started.
        this.activity.speechPending = true;
        if (this.activity.microphoneVisible) {
            this.activity.microphoneSpinner.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_midle_left));
            this.activity.speechPending = false;
        }
    }
}
