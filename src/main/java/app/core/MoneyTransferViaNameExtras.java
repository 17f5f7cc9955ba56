package app.core;

import com.solrotro.pfm.output.moneytransfers.transfervianame.MoneyTransferToNameEntryMobileOutput;

/**
 * Service of the cs//mntr/mntrtoname/entry route: RequestType.MONEY_TRANSFER_TO_NAME_ENTRY_MOBILE,
 * answered with MoneyTransferToNameEntryMobileOutput.
 */
public final class MoneyTransferViaNameExtras extends ListItemFactory {
    public MoneyTransferViaNameExtras() {
        super(RequestType.MONEY_TRANSFER_TO_NAME_ENTRY_MOBILE, MoneyTransferToNameEntryMobileOutput.class.getName());
    }
}
