package com.solrotro.android.widget.ugi;

import android.view.View;
import android.view.animation.Animation;

/** Shows a proactive card as its slide-in animation starts. */
public final class UgiProactiveCardView$SlideInListener implements Animation.AnimationListener {
    private final UgiProactiveCardView card;

    public UgiProactiveCardView$SlideInListener(UgiProactiveCardView card) {
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        card.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
