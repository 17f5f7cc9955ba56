package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferRecordTransferOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_TRANSFER_RECORD_TRANSFER_OK, answered with
 * MoneyTransferRecordTransferOkMobileOutput.
 */
public final class MoneyTransferRecordTransferOkMobileMapping extends ListItemFactory {
    public MoneyTransferRecordTransferOkMobileMapping() {
        super(RequestType.MONEY_TRANSFER_RECORD_TRANSFER_OK, MoneyTransferRecordTransferOkMobileOutput.class.getName());
    }
}
