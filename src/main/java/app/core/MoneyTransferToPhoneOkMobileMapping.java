package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferToPhoneOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_TRANSFER_TO_PHONE_OK, answered with MoneyTransferToPhoneOkMobileOutput.
 */
public final class MoneyTransferToPhoneOkMobileMapping extends ListItemFactory {
    public MoneyTransferToPhoneOkMobileMapping() {
        super(RequestType.MONEY_TRANSFER_TO_PHONE_OK, MoneyTransferToPhoneOkMobileOutput.class.getName());
    }
}
