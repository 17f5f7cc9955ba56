package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;

/**
 * Corporate money transfer approval cancellation, confirm step, answered with CorporateRecordCancellationConfirmMobileOutput.
 */
public final class CorporateRecordCancellationConfirmBinding4 extends ListItemFactory {
    public CorporateRecordCancellationConfirmBinding4() {
        super(RequestType.BASE_URL + "corporaterecordapprovalcancellationconfirm.json", CorporateRecordCancellationConfirmMobileOutput.class.getName());
    }
}
