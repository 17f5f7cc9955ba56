/*
 * Success callback for the public delete-all request. It nulls the current list and rebuilds, and
 * computeItemCount then yields 0, so the empty state appears.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class NotificationCenterActivity$8
  implements ServiceLauncher.SuccessCallback
{
  final NotificationCenterActivity activity;
  
  NotificationCenterActivity$8(NotificationCenterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onSuccess(BaseOutputBean bean)
  {
    activity.listContainer.list = null;
    activity.showNotificationList(true);
  }
}
