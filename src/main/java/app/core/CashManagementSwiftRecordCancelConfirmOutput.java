package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;

/**
 * SWIFT record approval cancellation, confirm step (CashManagementSwiftRecordCancelConfirmMobileInput), answered with CorporateRecordCancellationConfirmMobileOutput.
 */
public final class CashManagementSwiftRecordCancelConfirmOutput extends ListItemFactory {
    public CashManagementSwiftRecordCancelConfirmOutput() {
        super(RequestType.BASE_URL + "swiftrecordapprovalcancellationconfirm.json", CorporateRecordCancellationConfirmMobileOutput.class.getName());
    }
}
