/*
 * Click handler for the first emergency-settings row: each tap builds a new AccountDetailNavigator
 * that holds the owning activity only weakly, and asks it to launch or navigate to the dispute
 * list service.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.SettingsRow.ClickAction;
import app.core.AccountDetailNavigator;

final class EmergencySettingsActivity$2
    implements ClickAction
{

    @Override
    public final void onClick()
    {
        new AccountDetailNavigator(new WeakReference<BaseActivity>(owner)).launchServiceOrNavigate("cs//crds/dispute/list", null, true);
    }

    EmergencySettingsActivity$2(EmergencySettingsActivity emergencysettingsactivity)
    {
        owner = emergencysettingsactivity;
    }

    final EmergencySettingsActivity owner;
}
