/*
 * Carries one boolean flag, hasValid, and no other state or behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchAppointmentCheckValidMobileOutput extends BaseGsonOutput {

    public boolean            hasValid;
}
