/*
 * Success callback for the cancel-standing-order confirm request that
 * TransportationCardRecordDetailActivity$1 launches. It stores the cancel page name in
 * AnalyticsTracker.lastTrackedScreen. It then opens the transaction confirm screen for the
 * transportationCardCancelStandingOrder row type and hands it the confirm reply.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardCancelStandingOrderConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.RowTypeConstants;

final class TransportationCardRecordDetailActivity$9 implements ServiceLauncher.SuccessCallback {
    final TransportationCardRecordDetailActivity activity;

    TransportationCardRecordDetailActivity$9(TransportationCardRecordDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The page name is set before the page is shown, so the cancel confirmation is tracked under
     * it. Unlike delete, this opens the cancel confirm.
     */
    @Override
    public final void onSuccess(BaseOutputBean bean) {
        // The cast relies on the CancelStandingOrderOutputType that $1 passes at launch, and a
        // reply of any other class would throw ClassCastException here.
        TransportationCardCancelStandingOrderConfirmMobileOutput output = (TransportationCardCancelStandingOrderConfirmMobileOutput) bean;
        AnalyticsTracker.lastTrackedScreen = this.activity.getResources().getString(R.string.page_name_transportation_card_cancel_standing_order);
        (new AccountDetailNavigator(new WeakReference<>(this.activity))).openTransactionConfirm(RowTypeConstants.transportationCardCancelStandingOrder, output);
    }
}
