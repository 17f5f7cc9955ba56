/*
 * Click handler for the security-settings row. It passes the owner's pageOutput, as left by the
 * last read call, to RequestSender.write for the security settings path, with the owner held only
 * through a weak reference.
 */
package com.solrotro.pfm.activity.settings;

import java.lang.ref.WeakReference;

import common.ClickAction;
import common.RequestSender;

final class LoginAndSecuritySettingsActivity$2
    implements ClickAction
{

    @Override
    public final void onClick()
    {
        LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity = owner;
        (new RequestSender(new WeakReference<>(loginandsecuritysettingsactivity))).write("cs//profile/loginandsecuritysettings/securitysettings", owner.pageOutput, true);
    }

    LoginAndSecuritySettingsActivity$2(LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity)
    {
        owner = loginandsecuritysettingsactivity;
    }

    final LoginAndSecuritySettingsActivity owner;
}
