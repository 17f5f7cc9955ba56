package app.core;

import com.solrotro.pfm.output.payments.recordedbills.RecordedBillFirmInvoiceInfoMobileOutput;

/**
 * Service request of the recorded bill firm invoice info step, answered with RecordedBillFirmInvoiceInfoMobileOutput.
 */
public final class BillContractEntryStep2Operation extends ListItemFactory {
    public BillContractEntryStep2Operation() {
        super(RequestType.BASE_URL + "recordedbillfirminvoiceinfo.json", RecordedBillFirmInvoiceInfoMobileOutput.class.getName());
    }
}
