package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * SFS mass approval from the approvals list, confirm step, answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class SfsApprovalBinding extends ListItemFactory {
    public SfsApprovalBinding() {
        super(RequestType.BASE_URL + "sfsmassapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
