package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;

/**
 * THE file approval cancellation, confirm step, answered with CorporateRecordCancellationConfirmMobileOutput.
 */
public final class CorporateRecordCancellationConfirmBinding extends ListItemFactory {
    public CorporateRecordCancellationConfirmBinding() {
        super(RequestType.BASE_URL + "moneytransferseftfilecancellationconfirm.json", CorporateRecordCancellationConfirmMobileOutput.class.getName());
    }
}
