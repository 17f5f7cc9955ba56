package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.investments.conformitytest.PreviousConformityTestOutput;

/**
 * The customer's previous conformity tests: RequestType.BASE_URL + "previousconformitytest.json", answered with PreviousConformityTestOutput.
 */
public final class PreviousConformityTestRequest extends ListItemFactory {
    public PreviousConformityTestRequest() {
        super(RequestType.BASE_URL + "previousconformitytest.json", PreviousConformityTestOutput.class.getName());
    }
}
