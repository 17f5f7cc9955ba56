/*
 * Success callback for the delete-card-record confirm request that
 * TransportationCardRecordDetailActivity$6 launches. It takes the confirm reply and records the
 * delete page name in AnalyticsTracker.lastTrackedScreen. It then opens the transaction confirm
 * screen for the transportationCardDeleteCardRecord row type with that reply.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardDeleteCardRecordConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.RowTypeConstants;

final class TransportationCardRecordDetailActivity$7 implements ServiceLauncher.SuccessCallback {
    final TransportationCardRecordDetailActivity activity;

    TransportationCardRecordDetailActivity$7(TransportationCardRecordDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The page name is set before the page is shown, so the delete confirmation is tracked under
     * it. Unlike cancel, this opens the delete confirm.
     */
    @Override
    public final void onSuccess(BaseOutputBean bean) {
        // The cast relies on the request having been launched with DeleteCardOutputType, as $6
        // does, and a reply of another class would throw ClassCastException here.
        TransportationCardDeleteCardRecordConfirmMobileOutput output = (TransportationCardDeleteCardRecordConfirmMobileOutput) bean;
        AnalyticsTracker.lastTrackedScreen = this.activity.getResources().getString(R.string.page_name_transportation_card_delete_card_record);
        (new AccountDetailNavigator(new WeakReference<>(this.activity))).openTransactionConfirm(RowTypeConstants.transportationCardDeleteCardRecord, output);
    }
}
