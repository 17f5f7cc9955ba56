package app.core;

import com.solrotro.pfm.output.moneytransfers.card.VirtualCardMoneyTransferOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.VIRTUAL_CARD_MONEY_TRANSFER_OK, answered with
 * VirtualCardMoneyTransferOkMobileOutput.
 */
public final class VirtualCardMoneyTransferOkMobileRoute extends ListItemFactory {
    public VirtualCardMoneyTransferOkMobileRoute() {
        super(RequestType.VIRTUAL_CARD_MONEY_TRANSFER_OK, VirtualCardMoneyTransferOkMobileOutput.class.getName());
    }
}
