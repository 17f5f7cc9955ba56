package app.core;

import com.solrotro.pfm.output.investments.conformitytest.ConformityTestCancelOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.CONFORMITY_TEST_CANCEL_OK, answered with ConformityTestCancelOkOutput.
 */
public final class ConformityTestCancelOkRoute extends ListItemFactory {
    public ConformityTestCancelOkRoute() {
        super(RequestType.CONFORMITY_TEST_CANCEL_OK, ConformityTestCancelOkOutput.class.getName());
    }
}
