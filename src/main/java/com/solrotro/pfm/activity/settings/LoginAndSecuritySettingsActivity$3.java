/*
 * Click handler for the emergency-events row. It calls RequestSender.write for the emergency
 * settings path with a null payload and keeps only a weak reference to the owning activity.
 */
package com.solrotro.pfm.activity.settings;

import java.lang.ref.WeakReference;

import common.ClickAction;
import common.RequestSender;

final class LoginAndSecuritySettingsActivity$3
    implements ClickAction
{

    @Override
    public final void onClick()
    {
        LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity = owner;
        (new RequestSender(new WeakReference<>(loginandsecuritysettingsactivity))).write("cs//profile/emergencysettings", null, true);
    }

    LoginAndSecuritySettingsActivity$3(LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity)
    {
        owner = loginandsecuritysettingsactivity;
    }

    final LoginAndSecuritySettingsActivity owner;
}
