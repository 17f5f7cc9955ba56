package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.QUICK_MONEY_TRANSFER_OK, answered with QuickMoneyTransferOkMobileOutput.
 */
public final class QuickMoneyTransferOkMobileMapping extends ListItemFactory {
    public QuickMoneyTransferOkMobileMapping() {
        super(RequestType.QUICK_MONEY_TRANSFER_OK, QuickMoneyTransferOkMobileOutput.class.getName());
    }
}
