/*
 * Handles the result of adding a bill contract: a RecordedBillContractAddConfirmMobileOutput is
 * handed to AccountDetailNavigator, which opens the transaction-confirm step for the
 * billAddContract row type.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.recordedbills.RecordedBillContractAddConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

final class BillPaymentAddOrderActivity$9 implements ServiceLauncher.SuccessCallback {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$9(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // A null result or one of another type opens nothing, so the user stays on the add-order
        // screen.
        if (baseOutputBean != null && baseOutputBean instanceof RecordedBillContractAddConfirmMobileOutput) {
            RecordedBillContractAddConfirmMobileOutput output = (RecordedBillContractAddConfirmMobileOutput) baseOutputBean;
            // Each call creates a new navigator that holds the activity only through a weak
            // reference.
            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
            transactionLauncher.openTransactionConfirm(RowTypeConstants.billAddContract, output);
        }
    }
}
