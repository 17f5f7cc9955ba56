/*
 * Success callback for a cancellation confirmation. It casts the output to
 * CorporateRecordCancellationConfirmMobileOutput and starts transaction entry for the
 * corporateApprovalsCmSwiftRecordCancellation row type.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

final class CashManagementApprovalRecordSelectionActivity$17 implements ServiceLauncher.ServiceSuccessListener {
    /**
     * The owning activity; a new WeakReference to it is made on each success.
     */
    final CashManagementApprovalRecordSelectionActivity activity;
    
    CashManagementApprovalRecordSelectionActivity$17(final CashManagementApprovalRecordSelectionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // This listener uses the cancellation output type, so only a cancellation confirmation
        // output passes the cast. Any other type throws ClassCastException.
        new AccountDetailNavigator(new WeakReference<>(this.activity)).launchTransactionEntry(RowTypeConstants.corporateApprovalsCmSwiftRecordCancellation, (CorporateRecordCancellationConfirmMobileOutput)baseOutputBean);
    }
}
