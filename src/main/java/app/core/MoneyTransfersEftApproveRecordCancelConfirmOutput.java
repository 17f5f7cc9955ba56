package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;

/**
 * THE record approval cancellation, confirm step (MoneyTransfersEftApproveRecordCancelConfirmMobileInput), answered with CorporateRecordCancellationConfirmMobileOutput.
 */
public final class MoneyTransfersEftApproveRecordCancelConfirmOutput extends ListItemFactory {
    public MoneyTransfersEftApproveRecordCancelConfirmOutput() {
        super(RequestType.BASE_URL + "moneytransferseftrecordapprovalcancellationconfirm.json", CorporateRecordCancellationConfirmMobileOutput.class.getName());
    }
}
