/*
 * Five booleans, false unless set, say which spouse inputs are shown: name, surname, ID number,
 * education and social security status.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditApply4SpouseTcknOutput extends BaseGsonOutput {

    public boolean showName;
    public boolean showSurname;
    public boolean showIDNum;
    public boolean showEducationStatus;
    public boolean showSocialSecurityStatus;

}
