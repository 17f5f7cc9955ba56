/*
 * Handles a tap on the top-up footer button, which setupItems attaches in every case. The shown
 * card's itemValue goes into a RecordedTransportationCardEntryMobileInput.
 * AccountDetailNavigator.launchServiceAndFinish then starts the recorded-card top-up entry service
 * with that input and a null output bean.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.AccountDetailNavigator;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.input.payments.transportationcard.RecordedTransportationCardEntryMobileInput;

import java.lang.ref.WeakReference;


final class TransportationCardRecordDetailActivity$4 implements View.OnClickListener {
    final TransportationCardRecordDetailActivity activity;

    TransportationCardRecordDetailActivity$4(TransportationCardRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // As in the other footer handlers, the tap is reported to AppConnectInternal first.
        AppConnectInternal.collectButtonClickEvent(view);
        RecordedTransportationCardEntryMobileInput input = new RecordedTransportationCardEntryMobileInput();
        input.recordedCard = this.activity.recordOutput.itemValue;
        (new AccountDetailNavigator(new WeakReference<>(this.activity))).launchServiceAndFinish("cs//pymnt/transportationcard/recordedcardtopup/entry", (BaseInputBean) input, (BaseOutputBean) null);
    }
}
