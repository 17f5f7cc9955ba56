/*
 * Success callback for a service call. It casts the returned bean to FundBuyEntryMobileOutput,
 * stores it in the activity's fundBuyEntry and then calls bindEntry, so the new entry is already
 * stored when binding starts.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.investments.fund.FundBuyEntryMobileOutput;

final class TransactionFundsActivity$13 implements ServiceLauncher.SuccessCallback {
    final         TransactionFundsActivity activity;

    TransactionFundsActivity$13(TransactionFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean bean) {
        this.activity.fundBuyEntry = (FundBuyEntryMobileOutput)bean;
        this.activity.bindEntry();
    }
}
