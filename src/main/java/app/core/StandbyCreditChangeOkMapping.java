package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditChangeOkNwMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.STANDBY_CREDIT_CHANGE_OK, answered with StandbyCreditChangeOkNwMobileOutput.
 */
public final class StandbyCreditChangeOkMapping extends ListItemFactory {
    public StandbyCreditChangeOkMapping() {
        super(RequestType.STANDBY_CREDIT_CHANGE_OK, StandbyCreditChangeOkNwMobileOutput.class.getName());
    }
}
