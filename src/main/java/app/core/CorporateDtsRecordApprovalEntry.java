package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSApprovalsOkMobileOutput;

/**
 * DTS record approval of cash management: RequestType.CORPORATE_DTS_RECORD_APPROVAL, answered with
 * DTSApprovalsOkMobileOutput.
 */
public final class CorporateDtsRecordApprovalEntry extends ListItemFactory {
    public CorporateDtsRecordApprovalEntry() {
        super(RequestType.CORPORATE_DTS_RECORD_APPROVAL, DTSApprovalsOkMobileOutput.class.getName());
    }
}
