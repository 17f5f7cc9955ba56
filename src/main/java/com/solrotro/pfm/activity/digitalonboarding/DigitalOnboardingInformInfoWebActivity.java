/*
 * Configures a web screen for onboarding information with no how-to type and a hidden menu.
 * Browsing and zoom are enabled, and the screen does not require a session.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import app.core.IntValued;
import com.solrotro.pfm.activity.base.BaseWebActivity;
import com.solrotro.pfm.constants.HowToType;


public class DigitalOnboardingInformInfoWebActivity extends BaseWebActivity {
    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    public final boolean isMenuVisible() {
        return false;
    }

    @Override
    public final boolean isBrowsable() {
        return true;
    }

    @Override
    public final boolean isZoomEnabled() {
        return true;
    }

    @Override
    public final boolean requiresSession() {
        return false;
    }
}
