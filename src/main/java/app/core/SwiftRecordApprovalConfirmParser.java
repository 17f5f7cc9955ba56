package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * SWIFT record approval, confirm step (CashManagementSwiftRecordCancelConfirmMobileInput), answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class SwiftRecordApprovalConfirmParser extends ListItemFactory {
    public SwiftRecordApprovalConfirmParser() {
        super(RequestType.BASE_URL + "swiftrecordapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
