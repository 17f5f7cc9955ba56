package app.core;

import com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsConfirmMobileOutput;

/**
 * Transfer between my accounts confirm with the commission account picked on the commission page: RequestType.BASE_URL + "transferbetweenmyaccountscommissionconfirm.json", answered with TransferBetweenMyAccountsConfirmMobileOutput.
 */
public final class TransferBetweenMyAccountsServiceType extends ListItemFactory {
    public TransferBetweenMyAccountsServiceType() {
        super(RequestType.BASE_URL + "transferbetweenmyaccountscommissionconfirm.json", TransferBetweenMyAccountsConfirmMobileOutput.class.getName());
    }
}
