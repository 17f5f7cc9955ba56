package app.core;

import com.solrotro.pfm.output.investments.conformitytest.ConformityTestOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.CONFORMITY_TEST_OK, answered with ConformityTestOkOutput.
 */
public final class ConformityTestOkRoute extends ListItemFactory {
    public ConformityTestOkRoute() {
        super(RequestType.CONFORMITY_TEST_OK, ConformityTestOkOutput.class.getName());
    }
}
