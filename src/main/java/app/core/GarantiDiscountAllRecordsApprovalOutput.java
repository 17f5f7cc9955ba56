package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;

/**
 * Entries of one TFS operation to approve (GarantiDiscountAllRecordsApprovalMobileInput: the operation, a search key or the next page's offset), answered with DTSEntryDetailListModelMobileOutput.
 */
public final class GarantiDiscountAllRecordsApprovalOutput extends ListItemFactory {
    public GarantiDiscountAllRecordsApprovalOutput() {
        super(RequestType.BASE_URL + "garantidiscountallrecordsapproval.json", DTSEntryDetailListModelMobileOutput.class.getName());
    }
}
