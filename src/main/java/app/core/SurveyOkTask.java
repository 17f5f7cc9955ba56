package app.core;

import com.solrotro.pfm.output.branchoperations.BranchOperationsCustomerSurveyOkOutput;

/**
 * Sends the answers of the branch customer survey (BranchOperationsCustomerSurveyOkMobileInput); the answer carries the thank-you message.
 */
public final class SurveyOkTask extends ListItemFactory {
    public SurveyOkTask() {
        super(RequestType.BASE_URL + "branchoperationscustomersurveyok.json", BranchOperationsCustomerSurveyOkOutput.class.getName());
    }
}
