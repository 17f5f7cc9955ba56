/*
 * Ties RequestType.FIRM_TRANSACTION_DETAIL to the fully qualified name of
 * FirmTransactionDetailMobileModelOutput via ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.FirmTransactionDetailMobileModelOutput;

public final class FirmTransactionDetailInfo extends ListItemFactory {
    public FirmTransactionDetailInfo() {
        super(RequestType.FIRM_TRANSACTION_DETAIL, FirmTransactionDetailMobileModelOutput.class.getName());
    }
}
