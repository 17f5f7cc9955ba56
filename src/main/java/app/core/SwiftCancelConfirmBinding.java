package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;

/**
 * SWIFT file approval cancellation, confirm step, answered with CorporateRecordCancellationConfirmMobileOutput.
 */
public final class SwiftCancelConfirmBinding extends ListItemFactory {
    public SwiftCancelConfirmBinding() {
        super(RequestType.BASE_URL + "swiftfilecancellationconfirm.json", CorporateRecordCancellationConfirmMobileOutput.class.getName());
    }
}
