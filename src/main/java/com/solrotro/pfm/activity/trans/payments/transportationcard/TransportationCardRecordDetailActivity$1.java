package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardCancelStandingOrderConfirmMobileInput;

import java.lang.ref.WeakReference;

import o.CancelStandingOrderOutputType;
import o.ServiceRequest;

final class TransportationCardRecordDetailActivity$1 implements View.OnClickListener {
    final TransportationCardRecordDetailActivity activity;

    TransportationCardRecordDetailActivity$1(TransportationCardRecordDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancel standing order button: sends the cancel confirmation request for this record. On
     * success $9 shows the result page; errors use the default handling.
     */
    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        TransportationCardCancelStandingOrderConfirmMobileInput input = new TransportationCardCancelStandingOrderConfirmMobileInput();
        input.recordedCard = this.activity.recordOutput.itemValue;
        (new ServiceRequest(new WeakReference<>(this.activity))).execute(input, new CancelStandingOrderOutputType(),
                new TransportationCardRecordDetailActivity$9(this.activity), null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
