/*
 * Carries five flags, each telling whether one field of the spouse form is shown.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditApply4SpouseTcknNwOutput extends BaseGsonOutput {

    public boolean showName;
    public boolean showSurname;
    public boolean showIDNum;
    public boolean showEducationStatus;
    public boolean showSocialSecurityStatus;
}
