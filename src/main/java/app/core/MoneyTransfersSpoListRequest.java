package app.core;

import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransfersSpoListMobileOutput;

/**
 * The service request that answers with MoneyTransfersSpoListMobileOutput (MoneyTransfersSpoList).
 */
public final class MoneyTransfersSpoListRequest extends ListItemFactory {
    public MoneyTransfersSpoListRequest() {
        super(RequestType.BASE_URL + "moneytransfersspolist.json", MoneyTransfersSpoListMobileOutput.class.getName());
    }
}
