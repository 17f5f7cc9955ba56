/*
 * Success callback for the signed-in delete-all request. It clears the list and rebuilds with
 * keepList true, which ends in the empty state because the item count drops to 0.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class NotificationCenterActivity$9
  implements ServiceLauncher.SuccessCallback
{
  final NotificationCenterActivity activity;
  
  NotificationCenterActivity$9(NotificationCenterActivity activity)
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
