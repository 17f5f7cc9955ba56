/*
 * Ties RequestType.FIRM_TRANSACTIONS_ENTRY to the fully qualified name of
 * FirmTransactionsEntryMobileOutput via ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.FirmTransactionsEntryMobileOutput;

public final class FirmTransactionsEntryInfo extends ListItemFactory {
    public FirmTransactionsEntryInfo() {
        super(RequestType.FIRM_TRANSACTIONS_ENTRY, FirmTransactionsEntryMobileOutput.class.getName());
    }
}
