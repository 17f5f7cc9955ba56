package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalOkMobileOutput;

/**
 * THE file approval: RequestType.CORPORATE_APPROVALS_CM_THE_FILE, answered with
 * MoneytransfersEftApprovalOkMobileOutput.
 */
public final class CorporateApprovalsCmTheFileEntry extends ListItemFactory {
    public CorporateApprovalsCmTheFileEntry() {
        super(RequestType.CORPORATE_APPROVALS_CM_THE_FILE, MoneytransfersEftApprovalOkMobileOutput.class.getName());
    }
}
