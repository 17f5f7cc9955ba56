package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferCancelOperationConfirmMobileOutput;

/**
 * Confirm of a cancelled money transfer sent to a phone: RequestType.BASE_URL + "moneytransfercanceloperationconfirm.json", answered with MoneyTransferCancelOperationConfirmMobileOutput.
 */
public final class MoneyTransferCancelOperationConfirmMobileMapping2 extends ListItemFactory {
    public MoneyTransferCancelOperationConfirmMobileMapping2() {
        super(RequestType.BASE_URL + "moneytransfercanceloperationconfirm.json", MoneyTransferCancelOperationConfirmMobileOutput.class.getName());
    }
}
