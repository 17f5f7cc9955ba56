package com.solrotro.pfm.activity;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Collapse listener. The views are hidden only after the scale-down ends, so they stay visible
 * while it runs.
 */
final class ProfileActivity$26 extends ViewPropertyAnimatorListenerAdapter {
    ProfileActivity$26(ProfileActivity profileactivity) {
        activity = profileactivity;
    }

    @Override
    public final void onAnimationEnd(View animator) {
        super.onAnimationEnd(animator);
        // 8 is View.GONE.
        ProfileActivity.getPopOverView(activity).setVisibility(8);
        activity.popOverRoot.setVisibility(8);
    }

    final ProfileActivity activity;
}
