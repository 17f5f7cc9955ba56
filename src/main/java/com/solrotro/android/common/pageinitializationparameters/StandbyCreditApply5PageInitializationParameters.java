/*
 * Carries a StandbyCreditApply4MobileOutput and a content string into the fifth standby credit
 * application page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.creditapplication.StandbyCreditApply4MobileOutput;

public class StandbyCreditApply5PageInitializationParameters extends NavigationCommonBasePageOutput {

    public StandbyCreditApply4MobileOutput standby4MobileOutput;
    public String content;

    /**
     * Both arguments are stored as given; fromNavigation stays false, and instanceID and paramDict
     * stay null.
     */
    public StandbyCreditApply5PageInitializationParameters(StandbyCreditApply4MobileOutput standby4MobileOutput, String content) {
        super();
        this.standby4MobileOutput = standby4MobileOutput;
        this.content = content;
    }
}
