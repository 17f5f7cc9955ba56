/*
 * Success callback for the fund sell confirm call. It treats the returned bean as the confirmation
 * output and passes it to a navigator, which holds the activity weakly, to launch the transaction
 * entry flow for the fundSell row type.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.investments.fund.FundBuySellConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

final class TransactionFundsActivity$6 implements ServiceLauncher.SuccessCallback {
    final         TransactionFundsActivity activity;

    TransactionFundsActivity$6(TransactionFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean bean) {
        // A bean of any other type throws ClassCastException here, before any navigation.
        FundBuySellConfirmMobileOutput output = (FundBuySellConfirmMobileOutput)bean;
        (new AccountDetailNavigator(new WeakReference(this.activity))).launchTransactionEntry(RowTypeConstants.fundSell, output);
    }
}
