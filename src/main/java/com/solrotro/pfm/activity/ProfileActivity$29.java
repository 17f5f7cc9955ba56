/*
 * Toggles the profile screen's overlay on each tap. When the activity allows it and an overlay
 * view exists, the overlay pivots on its top edge, under the anchor's horizontal center. It then
 * either shrinks to zero, with ProfileActivity$26 hiding it afterwards, or is first forced to zero
 * scale and grown to full size, with ProfileActivity$28 handling the end. isOverlayExpanded
 * decides the direction of the next tap and is flipped when each animation starts, not when it
 * ends.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

import o.ViewAnimation;
import o.ViewScaleHelper;

final class ProfileActivity$29 implements android.view.View.OnClickListener {
    ProfileActivity$29(ProfileActivity profileactivity) {
        activity = profileactivity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // Taps do nothing when the activity refuses the overlay or no overlay view exists.
        if(ProfileActivity.canShowOverlay(activity) && activity.overlayView != null)
        {
            activity.overlayView.setPivotY(0.0F);
            // The x pivot is the anchor's midpoint, for example left 100 and right 300 give 200,
            // and integer division drops any half pixel.
            activity.overlayView.setPivotX((activity.anchorView.getRight() + activity.anchorView.getLeft()) / 2);
            if(activity.isOverlayExpanded)
            {
                // Cancelling first stops a running expand, so the collapse starts from the current
                // scale.
                ViewAnimation.with(activity.overlayView).cancel();
                ViewAnimation.with(activity.overlayView).scaleY(0.0F).scaleX(0.0F).withLayer().setListener(new ProfileActivity$26(activity)).start();
                activity.isOverlayExpanded = false;
            } else
            {
                View overlay = activity.overlayView;
                // When the helper is available, scale goes through ViewScaleHelper; otherwise it
                // is set directly on the view.
                if(ViewScaleHelper.isAnimatorSupported)
                {
                    ViewScaleHelper helper = ViewScaleHelper.forView(overlay);
                    // State is stored under the helper key and zero is applied only when the scale
                    // is not already zero.
                    if(helper.scaleX != 0.0F)
                    {
                        View view1 = helper.viewRef.get();
                        if(view1 != null)
                            helper.store(helper.key, view1);
                        helper.scaleX = 0.0F;
                        helper.apply();
                    }
                } else
                {
                    overlay.setScaleX(0.0F);
                }
                overlay = activity.overlayView;
                if(ViewScaleHelper.isAnimatorSupported)
                {
                    ViewScaleHelper helper = ViewScaleHelper.forView(overlay);
                    if(helper.scaleY != 0.0F)
                    {
                        View view1 = helper.viewRef.get();
                        if(view1 != null)
                            helper.store(helper.key, view1);
                        helper.scaleY = 0.0F;
                        helper.apply();
                        // Every branch for the y scale ends in expandOverlay, so growth always
                        // starts from zero on both axes.
                        expandOverlay();
                        return;
                    } else
                    {
                        expandOverlay();
                        return;
                    }
                } else
                {
                    overlay.setScaleY(0.0F);
                    expandOverlay();
                }
            }
            return;
        }
    }

    /**
     * Cancels any running animation, grows both axes to 1 and marks the overlay expanded at once,
     * so a quick second tap collapses it.
     */
    private void expandOverlay() {
        ViewAnimation.with(activity.overlayView).cancel();
        ViewAnimation.with(activity.overlayView).scaleY(1.0F).scaleX(1.0F).withLayer().setListener(new ProfileActivity$28(activity)).start();
        activity.isOverlayExpanded = true;
    }

    final ProfileActivity activity;
}
