/*
 * On each frame of a color animation, paints the animated color into the microphone shape and
 * steps the shadow image through three levels as the animation advances. It does nothing unless
 * the shape, the animator and the activity's shadow view are all present.
 */
package com.solrotro.pfm.activity.virtualassistant;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

import com.solrotro.cepsubesi.R;

final class MicrophoneColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final VirtualAssistantActivity activity;
    private final GradientDrawable shape;

    MicrophoneColorUpdateListener(VirtualAssistantActivity virtualAssistantActivity, GradientDrawable gradientDrawable) {
        this.activity = virtualAssistantActivity;
        this.shape = gradientDrawable;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.shape != null && valueAnimator != null && this.activity.microphoneShadow != null) {
            // The animator must produce Integer values, or this cast throws a ClassCastException.
            this.shape.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
            // Switch the shadow image according to the animation progress
            if (valueAnimator.getAnimatedFraction() > 0.0f) {
                // For example, fraction 0.2 picks level 1, 0.5 picks level 2 and 0.8 picks level
                // 3. A fraction of exactly 0, 0.33 or 0.66 matches no branch, so the previous
                // shadow image stays.
                if (valueAnimator.getAnimatedFraction() < 0.33f) {
                    this.activity.microphoneShadow.setImageResource(R.drawable.mic_shadow_lvl_1);
                } else if (valueAnimator.getAnimatedFraction() > 0.33f && valueAnimator.getAnimatedFraction() < 0.66f) {
                    this.activity.microphoneShadow.setImageResource(R.drawable.mic_shadow_lvl_2);
                } else if (valueAnimator.getAnimatedFraction() > 0.66f) {
                    this.activity.microphoneShadow.setImageResource(R.drawable.mic_shadow_lvl_3);
                }
            }
        }
    }
}
