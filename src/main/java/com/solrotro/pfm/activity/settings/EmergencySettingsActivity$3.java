/*
 * Click handler for the second emergency-settings row: each tap builds a fresh
 * AccountDetailNavigator over a weak reference to the owner and opens the lost/stolen declaration
 * entry service.
 */
package com.solrotro.pfm.activity.settings;

import java.lang.ref.WeakReference;

import app.core.SettingsRow.ClickAction;
import app.core.AccountDetailNavigator;

final class EmergencySettingsActivity$3
    implements ClickAction
{

    @Override
    public final void onClick()
    {
        new AccountDetailNavigator(new WeakReference<>(owner)).launchServiceOrNavigate("cs//crds/loststolendeclaration/entry", null, true);
    }

    EmergencySettingsActivity$3(EmergencySettingsActivity emergencysettingsactivity)
    {
        owner = emergencysettingsactivity;
    }

    final EmergencySettingsActivity owner;
}
