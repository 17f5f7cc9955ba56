package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * DTS quick approval, confirm step (DTSFastApproveMobileInput), answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class DtsFastApproveTask extends ListItemFactory {
    public DtsFastApproveTask() {
        super(RequestType.BASE_URL + "dtsfastapprove.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
