/*
 * Handles a successful approval confirmation call. It opens transaction entry with the
 * corporateApprovalsCmTheRecordApproval row type and passes along the output, cast to
 * CorporateRecordApprovalConfirmMobileOutput.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

final class CashManagementApprovalRecordSelectionActivity$14 implements ServiceLauncher.ServiceSuccessListener {
    /**
     * Activity used both as the navigator's context source and as the target of navigation.
     */
    final CashManagementApprovalRecordSelectionActivity activity;
    
    CashManagementApprovalRecordSelectionActivity$14(final CashManagementApprovalRecordSelectionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // Only the row type differs from the sibling approval listeners. The cast fails with
        // ClassCastException on any other output class.
        new AccountDetailNavigator(new WeakReference<>(this.activity)).launchTransactionEntry(RowTypeConstants.corporateApprovalsCmTheRecordApproval, (CorporateRecordApprovalConfirmMobileOutput)baseOutputBean);
    }
}
