/*
 * Receives the success result of the cancel-confirm service and opens the transaction confirm page
 * for the cancel row type with that result. Afterwards it stores the cancel tab title in the
 * static lastTrackedScreen field.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.creditcard.EextreCancelConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.RowTypeConstants;

final class CancelConfirmCallback implements ServiceLauncher.SuccessCallback {
    final CardEExtreInfoActivity activity;

    CancelConfirmCallback(CardEExtreInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast needs the service output to be an EextreCancelConfirmMobileOutput; any other bean
     * type throws ClassCastException.
     */
    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        (new AccountDetailNavigator(new WeakReference<>(this.activity))).openTransactionConfirm(RowTypeConstants.myCardsExtreCancel,
                (EextreCancelConfirmMobileOutput) baseOutputBean);
        // This is written only after openTransactionConfirm has returned.
        AnalyticsTracker.lastTrackedScreen = this.activity.getResources().getString(R.string.myCardsExtreCancelTabTitle);
    }
}
