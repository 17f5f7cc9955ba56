/*
 * Handles a button press on the dialog for cancelling a credit utilization. Code -1 dismisses the
 * dialog and sends a cancel request, and a successful response opens the transaction-confirm page.
 * Code -2 only dismisses the dialog, and any other code does nothing. The dialog and the activity
 * are captured at construction and reused both here and in the nested success callback.
 */
package com.solrotro.pfm.utils;

import app.core.RowTypeConstants;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$1 implements GTDialog.ButtonListener
{
    /**
     * This dialog is dismissed for both -1 and -2, and left open for any other code.
     */
    final GTDialog val$dialog;
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$1(final GTDialog val$dialog, final BaseActivity val$activity) {
        this.val$dialog = val$dialog;
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onButtonClick(final int n) {
        if (-1 == n) {
            // The dialog is closed before the request starts, so it is gone while the cancel
            // request is in flight.
            this.val$dialog.dismiss();
            // The cancel input is sent with no fields set. The error callback argument is null,
            // and ErrorHandlingBehaviourTransactionConfirm is chosen as the error handling mode.
            new AccountDetailNavigator(new WeakReference<>(this.val$activity)).launch(new CreditUtilizationCancelNwMobileInput(), new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    // The response is passed on under RowTypeConstants.creditUtilizationCancelNw.
                    new AccountDetailNavigator(new WeakReference<>(CreditApplicationNwHelper$1.this.val$activity)).openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            return;
        }
        if (-2 == n) {
            this.val$dialog.dismiss();
        }
    }
}
