/*
 * Handles a tap on the notification-settings row. It builds a NotificationSettingsEntryMobileInput
 * flagged with the device's root status, then sends it through RequestSender.read to the
 * notification settings path with no output bean.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.pfm.input.application.NotificationSettingsEntryMobileInput;

import java.lang.ref.WeakReference;

import common.ClickAction;
import common.RequestSender;

final class LoginAndSecuritySettingsActivity$4
    implements ClickAction
{

    @Override
    public final void onClick()
    {
        NotificationSettingsEntryMobileInput notificationsettingsentrymobileinput = new NotificationSettingsEntryMobileInput();
        // Only DeviceRootStatus.ROOTED sets jailbroken; any other status leaves it false.
        boolean flag;
        if(GBApplication.getRootStatus() == DeviceRootStatus.ROOTED)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        notificationsettingsentrymobileinput.jailbroken = flag;
        // A new sender is built on every tap, and the sender itself holds the activity only
        // through a WeakReference.
        LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity = owner;
        (new RequestSender(new WeakReference<>(loginandsecuritysettingsactivity))).read("cs//settings/csgarantinotification", (BaseInputBean) notificationsettingsentrymobileinput, (BaseOutputBean) null);
    }

    LoginAndSecuritySettingsActivity$4(LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity)
    {
        owner = loginandsecuritysettingsactivity;
    }

    final LoginAndSecuritySettingsActivity owner;
}
