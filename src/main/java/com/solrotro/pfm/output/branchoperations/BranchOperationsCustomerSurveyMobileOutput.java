/*
 * Holds a survey: its aim, the ok-button label, the question items in list order, and an instance
 * id string.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class BranchOperationsCustomerSurveyMobileOutput extends BaseGsonOutput {
    public String surveyAim;
    public String okButtonName;
    public ArrayList<BranchOperationsCustomerSurveyItemMobileOutput> contentItemArr;
    public String ntfInstanceId;
}
