package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * SWIFT file quick approval from the approvals list, confirm step, answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class SwiftApprovalBinding extends ListItemFactory {
    public SwiftApprovalBinding() {
        super(RequestType.BASE_URL + "swiftfilequickapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
