package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSApprovalsOkMobileOutput;

/**
 * DTS quick approval of cash management: RequestType.CORPORATE_QUICK_APPROVAL, answered with
 * DTSApprovalsOkMobileOutput.
 */
public final class CorporateQuickApprovalEntry extends ListItemFactory {
    public CorporateQuickApprovalEntry() {
        super(RequestType.CORPORATE_QUICK_APPROVAL, DTSApprovalsOkMobileOutput.class.getName());
    }
}
