package app.core;

import com.solrotro.pfm.output.branchoperations.BranchOperationsCustomerSurveyMobileOutput;

/**
 * Service of the cs//public/branchoperationssurvey route:
 * RequestType.BRANCH_OPERATIONS_CUSTOMER_SURVEY_MOBILE, answered with
 * BranchOperationsCustomerSurveyMobileOutput.
 */
public final class BranchSurveyExtras extends ListItemFactory {
    public BranchSurveyExtras() {
        super(RequestType.BRANCH_OPERATIONS_CUSTOMER_SURVEY_MOBILE, BranchOperationsCustomerSurveyMobileOutput.class.getName());
    }
}
