package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.investments.conformitytest.ConformityTestCancelConfirmOutput;

/**
 * Confirm of cancelling the conformity test result: RequestType.BASE_URL + "conformitytestcancelconfirm.json", answered with ConformityTestCancelConfirmOutput.
 */
public final class ConformityCancelRequest extends ListItemFactory {
    public ConformityCancelRequest() {
        super(RequestType.BASE_URL + "conformitytestcancelconfirm.json", ConformityTestCancelConfirmOutput.class.getName());
    }
}
