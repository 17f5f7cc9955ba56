/*
 * Handles a tap on the setup-standing-order button, the one standing-order button setupItems shows
 * when the record has no standing order. It passes the shown card's itemValue in a
 * RecordedTransportationCardEntryMobileInput to AccountDetailNavigator.launchServiceAndFinish,
 * which starts the setup-standing-order entry service with no output bean.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.AccountDetailNavigator;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.input.payments.transportationcard.RecordedTransportationCardEntryMobileInput;

import java.lang.ref.WeakReference;


final class TransportationCardRecordDetailActivity$5 implements View.OnClickListener {
    final TransportationCardRecordDetailActivity activity;

    TransportationCardRecordDetailActivity$5(TransportationCardRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        RecordedTransportationCardEntryMobileInput input = new RecordedTransportationCardEntryMobileInput();
        // This handler uses the same input type as the change and top-up handlers, and only the
        // service path differs.
        input.recordedCard = this.activity.recordOutput.itemValue;
        (new AccountDetailNavigator(new WeakReference<>(this.activity))).launchServiceAndFinish("cs//pymnt/transportationcard/setupstandingorder/entry", (BaseInputBean) input, (BaseOutputBean) null);
    }
}
