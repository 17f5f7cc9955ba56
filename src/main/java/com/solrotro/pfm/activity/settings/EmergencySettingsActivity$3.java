package com.solrotro.pfm.activity.settings;

import java.lang.ref.WeakReference;

import app.core.SettingsRow.ClickAction;
import common.Navigator;

final class EmergencySettingsActivity$3
    implements ClickAction
{

    @Override
    public final void onClick()
    {
        // Opens the lost/stolen screen with null extras and holds the owner only weakly.
        Navigator.openActivityWithExtras(null, new WeakReference<>(owner));
    }

    EmergencySettingsActivity$3(EmergencySettingsActivity emergencysettingsactivity)
    {
        owner = emergencysettingsactivity;
    }

    final EmergencySettingsActivity owner;
}
