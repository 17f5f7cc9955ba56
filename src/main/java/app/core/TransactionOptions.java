package app.core;

import com.solrotro.pfm.output.investments.conformitytest.ConformityTestSubHubOutput;

/**
 * Confirms the conformity test's answers; answered with the test's sub hub (results): RequestType.BASE_URL + "conformitytestconfirm.json", answered with ConformityTestSubHubOutput.
 */
public final class TransactionOptions extends ListItemFactory {
    public TransactionOptions() {
        super(RequestType.BASE_URL + "conformitytestconfirm.json", ConformityTestSubHubOutput.class.getName());
    }
}
