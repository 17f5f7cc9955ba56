/*
 * Ties RequestType.FIRM_TRANSACTIONS_TERM_LIST to the fully qualified name of
 * FirmTransactionsTermListMobileOutput via the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.FirmTransactionsTermListMobileOutput;

public final class FirmTransactionsTermListInfo extends ListItemFactory {
    public FirmTransactionsTermListInfo() {
        super(RequestType.FIRM_TRANSACTIONS_TERM_LIST, FirmTransactionsTermListMobileOutput.class.getName());
    }
}
