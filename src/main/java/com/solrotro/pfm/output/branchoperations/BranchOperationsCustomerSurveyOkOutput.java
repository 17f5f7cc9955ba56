/*
 * Carries a single message string as the survey result and has no behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchOperationsCustomerSurveyOkOutput extends BaseGsonOutput {

    public String             message;
}
