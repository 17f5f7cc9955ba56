package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordConfirmOutput;

/**
 * Confirm of cancelling a recorded quick money transfer: RequestType.BASE_URL + "quickmoneytransfercancelrecordconfirm.json", answered with QuickMoneyTransferCancelRecordConfirmOutput.
 */
public final class QuickMoneyTransferCancelRecordConfirmMapping extends ListItemFactory {
    public QuickMoneyTransferCancelRecordConfirmMapping() {
        super(RequestType.BASE_URL + "quickmoneytransfercancelrecordconfirm.json", QuickMoneyTransferCancelRecordConfirmOutput.class.getName());
    }
}
