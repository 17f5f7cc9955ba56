package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;

import java.lang.ref.WeakReference;

import o.Constraints$Builder;
import o.restoreChildFragmentState;
import o.setAlignmentMode;

/**
 * Result handler for the cancel-confirmation dialog, bound to the dialog and activity it was
 * created with.
 */
final class CreditApplicationNwHelper$1 implements GTDialog.CustomActionResultReceiver
{
    final GTDialog val$dialog;
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$1(final GTDialog val$dialog, final BaseActivity val$activity) {
        this.val$dialog = val$dialog;
        this.val$activity = val$activity;
    }
    
    @Override
    public final void read(final int n) {
        // -1 dismisses and sends the cancel request, and -2 only dismisses. Any other value leaves
        // the dialog open.
        if (-1 == n) {
            this.val$dialog.dismiss();
            // The cancel input goes out with no fields set. Errors use the transaction-confirm
            // handling, not the default.
            new setAlignmentMode(new WeakReference<>(this.val$activity)).MediaBrowserCompat$CustomActionResultReceiver(new CreditUtilizationCancelNwMobileInput(), new Constraints$Builder(), new ServiceLauncher.ItemReceiver() {
                @Override
                public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
                    // The response is passed on under restoreChildFragmentState.getQueueId.
                    new setAlignmentMode(new WeakReference<>(CreditApplicationNwHelper$1.this.val$activity)).read(restoreChildFragmentState.getQueueId, (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            return;
        }
        if (-2 == n) {
            this.val$dialog.dismiss();
        }
    }
}
