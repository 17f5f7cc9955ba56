/*
 * Success callback for the delete confirm service that deleteAction calls for non-recurring
 * records. It casts the result to MonthlyPlanningDeleteAssetDebtConfirmMobileOutput and opens the
 * transaction confirm page for the monthlyPlanDeleteAssetDebt row type through a new
 * AccountDetailNavigator.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.cashflow.MonthlyPlanningDeleteAssetDebtConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

/**
 * Receives the delete confirm result and passes it on through AccountDetailNavigator.read. The activity
 * is wrapped in a WeakReference.
 */
final class MonthlyPlanUpdateAssestDebtEntryActivity$5 implements ServiceLauncher.SuccessCallback {
    final MonthlyPlanUpdateAssestDebtEntryActivity activity;

    MonthlyPlanUpdateAssestDebtEntryActivity$5(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        // The cast throws ClassCastException for any other output type.
        final MonthlyPlanningDeleteAssetDebtConfirmMobileOutput _output = (MonthlyPlanningDeleteAssetDebtConfirmMobileOutput)output;
        (new AccountDetailNavigator(new WeakReference<>(this.activity))).openTransactionConfirm(RowTypeConstants.monthlyPlanDeleteAssetDebt, _output);
    }
}
