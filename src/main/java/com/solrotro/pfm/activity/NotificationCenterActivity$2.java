/*
 * Error callback for the public single-row delete request. Its body is empty, so a failed delete
 * never reaches removeRow and the row stays.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class NotificationCenterActivity$2
  implements ServiceLauncher.ErrorCallback
{
  final NotificationCenterActivity activity;
  
  NotificationCenterActivity$2(NotificationCenterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onError(ErrorOutput errorOutput) {}
}
