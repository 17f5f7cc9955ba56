/*
 * Error callback for the signed-in single-row delete request. Its onError body is empty, so no
 * extra handling runs here and the row stays.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class NotificationCenterActivity$4
  implements ServiceLauncher.ErrorCallback
{
  final NotificationCenterActivity activity;
  
  NotificationCenterActivity$4(NotificationCenterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onError(ErrorOutput errorOutput) {}
}
