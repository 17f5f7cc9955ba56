package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * SFS record approval, confirm step (SfsApprovalRecordsSelectMobileInput), answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class SfsApprovalConfirmParser extends ListItemFactory {
    public SfsApprovalConfirmParser() {
        super(RequestType.BASE_URL + "sfsrecordapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
