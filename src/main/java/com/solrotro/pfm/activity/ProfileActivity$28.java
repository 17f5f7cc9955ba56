/*
 * Expand-animation listener for the profile overlay. It shows the dimmed background as the grow
 * animation starts. Once the overlay is full size, it keeps it on screen and repositions it when
 * the activity sets overlayNeedsResize.
 */
package com.solrotro.pfm.activity;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import o.BaseAnimator;
import o.OverlayAnimatorListener;

final class ProfileActivity$28 extends OverlayAnimatorListener {
    ProfileActivity$28(ProfileActivity profileactivity) {
        activity = profileactivity;
    }

    @Override
    public final void onAnimationEnd(BaseAnimator animator) {
        super.onAnimationEnd(animator);
        if(activity.overlayNeedsResize)
        {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // If the overlay's bottom (height plus top y) goes past the screen height, its height
            // is cut to the screen height minus y minus three header heights. For example, screen
            // 1920, y 600, height 1500 and header 100 give 1920 - 600 - 300 = 1020, and the width
            // is set to match the parent.
            int i = displaymetrics.heightPixels;
            float f = ProfileActivity.getOverlayContainer(activity).getHeight();
            float f1 = ProfileActivity.getOverlayContainer(activity).getY();
            // Shrink the overlay so it stays inside the screen
            if(f + f1 > (float)i)
                ProfileActivity.getOverlayContainer(activity).setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, (int)((float)i - ProfileActivity.getOverlayContainer(activity).getY() - (float)(3 * ProfileActivity.getOverlayHeader(activity).getHeight()))));
            // The position is adjusted whenever the flag is set, even when no resize was needed.
            ProfileActivity.adjustOverlayPosition(activity);
        }
    }

    @Override
    public final void onAnimationStart(BaseAnimator animator) {
        // Value 0 is View.VISIBLE; the background is shown before the superclass handles the
        // start.
        activity.overlayBackground.setVisibility(0);
        super.onAnimationStart(animator);
    }

    final ProfileActivity activity;
}
