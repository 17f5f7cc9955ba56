package app.core;

import com.solrotro.pfm.output.corporate.common.CorporateWaitingApprovalCountOutput;

/**
 * Number of corporate operations waiting for approval, answered with CorporateWaitingApprovalCountOutput.
 */
public final class CorporateWaitingApprovalCountBinding extends ListItemFactory {
    public CorporateWaitingApprovalCountBinding() {
        super(RequestType.BASE_URL + "corporatewaitingapprovalcount.json", CorporateWaitingApprovalCountOutput.class.getName());
    }
}
