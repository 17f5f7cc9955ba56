package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * SWIFT file approval, confirm step (SwiftMonitorFileSelectInput), answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class SwiftFileApprovalConfirmParser extends ListItemFactory {
    public SwiftFileApprovalConfirmParser() {
        super(RequestType.BASE_URL + "swiftfileapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
