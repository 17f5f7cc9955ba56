package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * TFS daily bulk approval, confirm step (GarantiDiscountDailyBulkApprovalMobileInput), answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class CorporateRecordApprovalConfirmBinding extends ListItemFactory {
    public CorporateRecordApprovalConfirmBinding() {
        super(RequestType.BASE_URL + "garantidiscountdailybulkapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
