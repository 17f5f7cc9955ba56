package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalOkMobileOutput;

/**
 * THE record approval: RequestType.CORPORATE_APPROVALS_CM_THE_RECORD, answered with
 * MoneytransfersEftApprovalOkMobileOutput.
 */
public final class CorporateApprovalsCmTheRecordEntry extends ListItemFactory {
    public CorporateApprovalsCmTheRecordEntry() {
        super(RequestType.CORPORATE_APPROVALS_CM_THE_RECORD, MoneytransfersEftApprovalOkMobileOutput.class.getName());
    }
}
