package com.solrotro.pfm.activity.virtualassistant;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Runs one step of the microphone walkthrough. It grows the demo progress bar and moves the
 * demo hand to the slot for the current demo step, all over 500 ms.
 */
final class MicrophoneLayoutRunnable implements Runnable {
    private final VirtualAssistantActivity activity;

    MicrophoneLayoutRunnable(VirtualAssistantActivity virtualAssistantActivity) {
        this.activity = virtualAssistantActivity;
    }

    public final void run() {
        VirtualAssistantActivity.WidthAnimation widthAnimation = this.activity.new WidthAnimation(this.activity.demoProgressBar, this.activity.demoProgressWidth());
        widthAnimation.setDuration(500);
        this.activity.demoProgressBar.startAnimation(widthAnimation);
        this.activity.demoProgressBar.requestLayout();
        // Move the demo hand to the slot selected by the demo step, or slide it out on the last one
        if (this.activity.initParams.keyboardEnabled) {
            // With the keyboard enabled there are four steps: button centre, keyboard button, hint
            // button, then slide out. Without the keyboard, the keyboard step is dropped and the
            // slide-out comes at 3. Any other step only animates the progress bar.
            if (this.activity.demoStep == 1) {
                // x is the layout's horizontal centre. y is top - (top - bottom) / 2, which is the
                // vertical centre: top 100 and bottom 300 give 100 - (-200 / 2) = 200.
                this.activity.ninaHandImage.animate().x((float) (this.activity.microphoneButtonLayout.getLeft() + ((this.activity.microphoneButtonLayout.getRight() - this.activity.microphoneButtonLayout.getLeft()) / 2))).y((float) (this.activity.microphoneButtonLayout.getTop() - ((this.activity.microphoneButtonLayout.getTop() - this.activity.microphoneButtonLayout.getBottom()) / 2))).setDuration(500);
            } else if (this.activity.demoStep == 2) {
                // Both the keyboard and hint slots add transparentView's bottom to the button's
                // top.
                this.activity.ninaHandImage.animate().x((float) (this.activity.keyboardButton.getLeft() + ((this.activity.keyboardButton.getRight() - this.activity.keyboardButton.getLeft()) / 2))).y((float) (this.activity.keyboardButton.getTop() + this.activity.transparentView.getBottom())).setDuration(500);
            } else if (this.activity.demoStep == 3) {
                this.activity.ninaHandImage.animate().x((float) this.activity.hintButton.getLeft()).y((float) (this.activity.hintButton.getTop() + this.activity.transparentView.getBottom())).setDuration(500);
            } else if (this.activity.demoStep == 4) {
                // Sliding by translationY equal to the view's own height moves it down out of its
                // slot. The view is hidden and the step goes back to 0 only in onAnimationEnd,
                // not when the slide starts.
                ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(this.activity.ninaHandImage, "translationY", new float[]{(float) this.activity.ninaHandImage.getHeight()});
                hideAnimator.setDuration(500);
                hideAnimator.addListener(new Animator.AnimatorListener() {
                    public final void onAnimationStart(Animator animator) {
                    }

                    public final void onAnimationEnd(Animator animator) {
                        activity.ninaHandImage.setVisibility(View.GONE);
                        activity.demoStep = 0;
                    }

                    public final void onAnimationCancel(Animator animator) {
                    }

                    public final void onAnimationRepeat(Animator animator) {
                    }
                });
                hideAnimator.start();
                // The microphone button layout is re-enabled as soon as the slide starts, before
                // the view is hidden.
                this.activity.microphoneButtonLayout.setEnabled(true);
            }
        } else if (this.activity.demoStep == 1) {
            this.activity.ninaHandImage.animate().x((float) (this.activity.microphoneButtonLayout.getLeft() + ((this.activity.microphoneButtonLayout.getRight() - this.activity.microphoneButtonLayout.getLeft()) / 2))).y((float) (this.activity.microphoneButtonLayout.getTop() - ((this.activity.microphoneButtonLayout.getTop() - this.activity.microphoneButtonLayout.getBottom()) / 2))).setDuration(500);
        } else if (this.activity.demoStep == 2) {
            this.activity.ninaHandImage.animate().x((float) this.activity.hintButton.getLeft()).y((float) (this.activity.hintButton.getTop() + this.activity.transparentView.getBottom())).setDuration(500);
        } else if (this.activity.demoStep == 3) {
            // Same slide-out as the keyboard path's last step; the step is reset to 0 when it
            // ends.
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(this.activity.ninaHandImage, "translationY", new float[]{(float) this.activity.ninaHandImage.getHeight()});
            hideAnimator.setDuration(500);
            hideAnimator.addListener(new Animator.AnimatorListener() {
                public final void onAnimationStart(Animator animator) {
                }

                public final void onAnimationCancel(Animator animator) {
                }

                public final void onAnimationRepeat(Animator animator) {
                }

                public final void onAnimationEnd(Animator animator) {
                    activity.ninaHandImage.setVisibility(View.GONE);
                    activity.demoStep = 0;
                }
            });
            hideAnimator.start();
            this.activity.microphoneButtonLayout.setEnabled(true);
        }
    }
}
