/*
 * Animator listener used by the touch listener on notification rows. When a swipe animation ends,
 * it snaps the row back with full opacity and no horizontal offset. It then clears the holder's
 * isDeleting flag and re-enables the recycler view so other rows respond again.
 */
package com.solrotro.pfm.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;

final class NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4$1
  extends AnimatorListenerAdapter
{
  final NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4 swipeListener;
  final View view;
  
  NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4$1(NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4 swipeListener, View view)
  {
    this.swipeListener = swipeListener;
    this.view = view;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    // A zero-length 1-to-1 alpha animation with fill-after overrides any faded alpha an earlier
    // animation left on the row.
    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 1.0F);
    alphaAnimation.setDuration(0L);
    alphaAnimation.setFillAfter(true);
    view.startAnimation(alphaAnimation);
    view.setTranslationX(0.0F);
    swipeListener.viewHolder.isDeleting = false;
    swipeListener.viewHolder.ownerActivity().recyclerView.setEnabled(true);
  }
}
