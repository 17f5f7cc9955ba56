/*
 * Handles the response to the first list request, which createContentView sends when no page
 * parameters arrived. It stores the output and works out public status from the session. It then
 * picks the tab and list, adds the tabs and builds the list only if the session is usable, and
 * finally clears pageMissing.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.notification.NotificationCenterMobileOutput;

import app.core.PushNotifications;
import app.core.SessionManager;

final class NotificationCenterActivity$5
  implements ServiceLauncher.SuccessCallback
{
  final NotificationCenterActivity activity;
  
  NotificationCenterActivity$5(NotificationCenterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onSuccess(BaseOutputBean bean)
  {
    activity.output = ((NotificationCenterMobileOutput)bean);
    // The tab is reset to 0 first; selectListContainer may then move it to 1.
    NotificationCenterActivity.resetTab(activity);
    activity.isPublic = (SessionManager.instance == null) || (SessionManager.instance.currentUserInfo == null);
    if (!activity.isPublic) {
      PushNotifications.setPublicNotificationEnabled(activity, true);
    }
    // A public user with public notifications switched off gets isSessionValid false, so no list
    // is built and the empty state is shown with its button.
    if ((activity.isPublic) && (!PushNotifications.isPublicNotificationEnabled(activity)))
    {
      activity.isSessionValid = false;
    }
    else
    {
      activity.isSessionValid = true;
      activity.selectListContainer();
    }
    activity.addTabs();
    if (activity.isSessionValid) {
      NotificationCenterActivity.refreshList(activity, false);
    }
    activity.pageMissing = false;
  }
}
