/*
 * Carries the fourth step's output and a content string into the fifth standby credit application
 * page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply4NwMobileOutput;

public class StandbyCreditApply5NwPageInitializationParameters extends NavigationCommonBasePageOutput {

    public StandbyCreditApply4NwMobileOutput standby4MobileOutput;
    public String content;

    /**
     * Both arguments are stored as given; the inherited navigation fields keep their defaults of
     * false and null.
     */
    public StandbyCreditApply5NwPageInitializationParameters(StandbyCreditApply4NwMobileOutput standby4MobileOutput, String content) {
        super();
        this.standby4MobileOutput = standby4MobileOutput;
        this.content = content;
    }
}
