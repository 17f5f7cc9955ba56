package app.core;

import com.solrotro.pfm.output.moneytransfers.transfervianame.MoneyTransferToNameConfirmMobileOutput;

/**
 * Money transfer to name confirm with the commission account picked on the commission page: RequestType.BASE_URL + "moneytransfertonamecommissionconfirm.json", answered with MoneyTransferToNameConfirmMobileOutput.
 */
public final class MoneyTransferToNameServiceType extends ListItemFactory {
    public MoneyTransferToNameServiceType() {
        super(RequestType.BASE_URL + "moneytransfertonamecommissionconfirm.json", MoneyTransferToNameConfirmMobileOutput.class.getName());
    }
}
