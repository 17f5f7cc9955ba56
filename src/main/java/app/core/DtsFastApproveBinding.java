package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * TFS daily bulk approval from the approvals list, confirm step (GarantiDiscountDailyBulkApprovalMobileInput), answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class DtsFastApproveBinding extends ListItemFactory {
    public DtsFastApproveBinding() {
        super(RequestType.BASE_URL + "garantidiscountdailybulkapproval.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
