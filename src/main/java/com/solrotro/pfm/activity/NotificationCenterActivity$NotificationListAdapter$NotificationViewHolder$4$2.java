/*
 * Runnable form of the same row reset done at animation end. It restores full opacity through a
 * zero-length fill-after alpha animation and sets the horizontal offset to zero. It then clears
 * the holder's isDeleting flag and re-enables the activity's recycler view.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

final class NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4$2
  implements Runnable
{
  final NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4 swipeListener;
  final View view;
  
  NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4$2(NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4 swipeListener, View view)
  {
    this.swipeListener = swipeListener;
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 1.0F);
    localAlphaAnimation.setDuration(0L);
    localAlphaAnimation.setFillAfter(true);
    view.startAnimation(localAlphaAnimation);
    view.setTranslationX(0.0F);
    swipeListener.viewHolder.isDeleting = false;
    swipeListener.viewHolder.ownerActivity().recyclerView.setEnabled(true);
  }
}
