/*
 * Listens for footer toggles and forwards each one to the activity's static toggleFooter method,
 * passing the activity it was built with.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;

final class CashManagementApprovalRecordSelectionActivity$12 implements CollapsibleFooterLayout.OnFooterToggleListener {
    final CashManagementApprovalRecordSelectionActivity activity;
    
    CashManagementApprovalRecordSelectionActivity$12(final CashManagementApprovalRecordSelectionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onToggle() {
        // Apart from the activity reference, this listener keeps no state of its own.
        CashManagementApprovalRecordSelectionActivity.toggleFooter(this.activity);
    }
}
