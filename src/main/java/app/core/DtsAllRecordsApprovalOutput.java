package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;

/**
 * Entries of one DTS operation to approve (DTSAllRecordsApprovalMobileInput: the operation, then the next page's offset), answered with DTSEntryDetailListModelMobileOutput.
 */
public final class DtsAllRecordsApprovalOutput extends ListItemFactory {
    public DtsAllRecordsApprovalOutput() {
        super(RequestType.BASE_URL + "dtsallrecordsapproval.json", DTSEntryDetailListModelMobileOutput.class.getName());
    }
}
