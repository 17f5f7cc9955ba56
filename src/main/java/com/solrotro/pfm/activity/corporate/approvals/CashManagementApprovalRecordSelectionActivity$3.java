/*
 * Service error listener that discards the received ErrorOutput and calls the activity's static
 * handleServiceError with the activity and false.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class CashManagementApprovalRecordSelectionActivity$3 implements ServiceLauncher.ServiceErrorListener {
    final CashManagementApprovalRecordSelectionActivity activity;
    
    CashManagementApprovalRecordSelectionActivity$3(final CashManagementApprovalRecordSelectionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onError(final ErrorOutput errorOutput) {
        // The flag is always false here, and the error content is not used.
        CashManagementApprovalRecordSelectionActivity.handleServiceError(this.activity, false);
    }
}
