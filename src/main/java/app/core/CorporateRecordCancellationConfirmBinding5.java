package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;

/**
 * Corporate money transfer record cancellation (tracking), confirm step, answered with CorporateRecordCancellationConfirmMobileOutput.
 */
public final class CorporateRecordCancellationConfirmBinding5 extends ListItemFactory {
    public CorporateRecordCancellationConfirmBinding5() {
        super(RequestType.BASE_URL + "corporaterecordcancellationconfirm.json", CorporateRecordCancellationConfirmMobileOutput.class.getName());
    }
}
