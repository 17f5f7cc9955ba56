package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * SFS mass approval, confirm step, answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class SfsMassApprovalTask extends ListItemFactory {
    public SfsMassApprovalTask() {
        super(RequestType.BASE_URL + "sfsmassapproval.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
