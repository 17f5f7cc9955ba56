package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCloseOkNwMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.STANDBY_CREDIT_CLOSE_OK, answered with StandbyCreditCloseOkNwMobileOutput.
 */
public final class StandbyCreditCloseOkMapping extends ListItemFactory {
    public StandbyCreditCloseOkMapping() {
        super(RequestType.STANDBY_CREDIT_CLOSE_OK, StandbyCreditCloseOkNwMobileOutput.class.getName());
    }
}
