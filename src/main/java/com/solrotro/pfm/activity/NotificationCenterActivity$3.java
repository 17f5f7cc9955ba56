/*
 * Success callback for the signed-in single-row delete request. It captures the view and position
 * given to deleteRow and, once the service succeeds, removes that same row through removeRow.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class NotificationCenterActivity$3
  implements ServiceLauncher.SuccessCallback
{
  final NotificationCenterActivity activity;
  final View view;
  final int position;
  
  NotificationCenterActivity$3(NotificationCenterActivity activity, View view, int position)
  {
    this.activity = activity;
    this.view = view;
    this.position = position;
  }
  
  @Override
  public final void onSuccess(BaseOutputBean bean)
  {
    NotificationCenterActivity.removeRow(activity, view, position);
  }
}
