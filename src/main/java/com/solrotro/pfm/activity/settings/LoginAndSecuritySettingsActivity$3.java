package com.solrotro.pfm.activity.settings;

import java.lang.ref.WeakReference;

import app.core.SettingsRow.ClickAction;
import app.core.AccountDetailNavigator;

final class LoginAndSecuritySettingsActivity$3
    implements ClickAction
{

    @Override
    public final void onClick()
    {
        // Opens emergency settings with no input. The row exists only for non-corporate customers.
        LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity = owner;
        (new AccountDetailNavigator(new WeakReference<>(loginandsecuritysettingsactivity))).launchServiceOrNavigate("cs//profile/emergencysettings", null, true);
    }

    LoginAndSecuritySettingsActivity$3(LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity)
    {
        owner = loginandsecuritysettingsactivity;
    }

    final LoginAndSecuritySettingsActivity owner;
}
