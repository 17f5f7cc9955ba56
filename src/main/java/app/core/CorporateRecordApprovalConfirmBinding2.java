package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * TFS record approval, confirm step (GarantiDiscountRecordApprovalMobileInput), answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class CorporateRecordApprovalConfirmBinding2 extends ListItemFactory {
    public CorporateRecordApprovalConfirmBinding2() {
        super(RequestType.BASE_URL + "garantidiscountrecordapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
