/*
 * Handles a successful cancel-confirm reply, reached after the yes button of the same-day warning
 * dialog, by opening the transaction-confirm screen for it. It reaches the list activity through
 * the listener that launched it, and that listener holds the document-confirm receiver.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

final class CancelConfirmReceiver implements ServiceLauncher.SuccessCallback {
    final SameDayWarningListener warningListener;

    CancelConfirmReceiver(SameDayWarningListener sameDayWarningListener) {
        this.warningListener = sameDayWarningListener;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        CreditUtilizationCancelConfirmNwMobileOutput creditUtilizationCancelConfirmNwMobileOutput = (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean;
        // Passes the reply on unchanged, tagged with the cancel row type, so the confirm screen
        // shows this cancellation.
        new AccountDetailNavigator(new WeakReference(this.warningListener.receiver.activity)).openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, creditUtilizationCancelConfirmNwMobileOutput);
    }
}
