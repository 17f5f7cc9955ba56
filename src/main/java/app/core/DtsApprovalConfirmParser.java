package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * DTS record approval, confirm step (DTSApprovalRecordsSelectMobileInput), answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class DtsApprovalConfirmParser extends ListItemFactory {
    public DtsApprovalConfirmParser() {
        super(RequestType.BASE_URL + "dtsrecordapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
