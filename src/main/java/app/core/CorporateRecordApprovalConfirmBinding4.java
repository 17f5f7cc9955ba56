package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * Corporate money transfer approval, confirm step, answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class CorporateRecordApprovalConfirmBinding4 extends ListItemFactory {
    public CorporateRecordApprovalConfirmBinding4() {
        super(RequestType.BASE_URL + "corporaterecordapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
