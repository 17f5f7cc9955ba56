/*
 * Sets up a second onboarding web screen the same way: no how-to type, hidden menu, browsing and
 * zooming allowed, and no session required.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import app.core.IntValued;
import com.solrotro.pfm.activity.base.BaseWebActivity;
import com.solrotro.pfm.constants.HowToType;


public class DigitalOnboardingInformationWebActivity extends BaseWebActivity {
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
