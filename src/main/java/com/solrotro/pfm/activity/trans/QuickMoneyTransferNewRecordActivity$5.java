/*
 * On a successful service call, opens the transaction-confirm screen for a new transfer-to-name
 * record and passes it the result.
 */
package com.solrotro.pfm.activity.trans;

import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;

final class QuickMoneyTransferNewRecordActivity$5 implements ServiceLauncher.SuccessCallback
{
    final QuickMoneyTransferNewRecordActivity host;

    QuickMoneyTransferNewRecordActivity$5(final QuickMoneyTransferNewRecordActivity host) {
        this.host = host;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // The activity is held through a WeakReference, and the cast throws ClassCastException if
        // the service returns another output type.
        new AccountDetailNavigator(new WeakReference<>(this.host)).openTransactionConfirm(RowTypeConstants.quickMtrToNameNewRecordConfirm, (QuickMoneyTransferToNameUpdateConfirmMobileOutput)baseOutputBean);
    }
}
