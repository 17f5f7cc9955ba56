package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferCancelOperationConfirmMobileOutput;

/**
 * Confirm of a cancelled money request (and of a recorded transfer sent to a phone): RequestType.BASE_URL + "moneyrequestcanceloperationconfirm.json", answered with MoneyTransferCancelOperationConfirmMobileOutput.
 */
public final class MoneyTransferCancelOperationConfirmMobileMapping extends ListItemFactory {
    public MoneyTransferCancelOperationConfirmMobileMapping() {
        super(RequestType.BASE_URL + "moneyrequestcanceloperationconfirm.json", MoneyTransferCancelOperationConfirmMobileOutput.class.getName());
    }
}
