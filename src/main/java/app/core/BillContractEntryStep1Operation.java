package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

/**
 * Service request of the trans account step, answered with TransAccountMobileOutput.
 */
public final class BillContractEntryStep1Operation extends ListItemFactory {
    public BillContractEntryStep1Operation() {
        super(RequestType.BASE_URL + "transaccount.json", TransAccountMobileOutput.class.getName());
    }
}
