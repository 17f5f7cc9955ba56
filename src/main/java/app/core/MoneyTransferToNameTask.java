package app.core;

import com.solrotro.pfm.output.moneytransfers.transfervianame.MoneyTransferToNameConfirmMobileOutput;

/**
 * Confirm step of a money transfer to a name, answered with MoneyTransferToNameConfirmMobileOutput.
 */
public final class MoneyTransferToNameTask extends ListItemFactory {
    public MoneyTransferToNameTask() {
        super(RequestType.BASE_URL + "moneytransfertonameconfirm.json", MoneyTransferToNameConfirmMobileOutput.class.getName());
    }
}
