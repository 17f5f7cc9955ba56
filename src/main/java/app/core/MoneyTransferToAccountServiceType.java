package app.core;

import com.solrotro.pfm.output.moneytransfers.moneytransfer.MoneyTransferToAccountConfirmMobileOutput;

/**
 * Money transfer to account confirm with the commission account picked on the commission page: RequestType.BASE_URL + "moneytransfertoaccountcommissionconfirm.json", answered with MoneyTransferToAccountConfirmMobileOutput.
 */
public final class MoneyTransferToAccountServiceType extends ListItemFactory {
    public MoneyTransferToAccountServiceType() {
        super(RequestType.BASE_URL + "moneytransfertoaccountcommissionconfirm.json", MoneyTransferToAccountConfirmMobileOutput.class.getName());
    }
}
