/*
 * Collapse-animation listener for the profile overlay: once the shrink ends, it hides both the
 * overlay container and the dimmed background with value 8, View.GONE, which also removes them
 * from the layout.
 */
package com.solrotro.pfm.activity;

import o.BaseAnimator;
import o.OverlayAnimatorListener;

final class ProfileActivity$26 extends OverlayAnimatorListener {
    ProfileActivity$26(ProfileActivity profileactivity) {
        activity = profileactivity;
    }

    @Override
    public final void onAnimationEnd(BaseAnimator animator) {
        super.onAnimationEnd(animator);
        ProfileActivity.getOverlayContainer(activity).setVisibility(8);
        activity.overlayBackground.setVisibility(8);
    }

    final ProfileActivity activity;
}
