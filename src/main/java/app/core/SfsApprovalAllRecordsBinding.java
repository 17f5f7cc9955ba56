package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.SfsReportListMobileOutput;

/**
 * The service of the advanced search's SFS files (SfsApprovalAllRecordsMobileInput), answered with
 * SfsReportListMobileOutput (the list OperationRecordListActivity shows).
 */
public final class SfsApprovalAllRecordsBinding extends ListItemFactory {
    public SfsApprovalAllRecordsBinding() {
        super(RequestType.BASE_URL + "sfsapprovalallrecords.json", SfsReportListMobileOutput.class.getName());
    }
}
