/*
 * Handles a tap on the cancel-standing-order button, which setupItems wires up only when the
 * record has a standing order. It builds a cancel-standing-order confirm request for the shown
 * card and launches it through AccountDetailNavigator with default error handling. A successful
 * reply goes to TransportationCardRecordDetailActivity$9, which opens the cancel confirm page.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.AccountDetailNavigator;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardCancelStandingOrderConfirmMobileInput;

import java.lang.ref.WeakReference;

import app.core.CancelStandingOrderOutputType;

final class TransportationCardRecordDetailActivity$1 implements View.OnClickListener {
    final TransportationCardRecordDetailActivity activity;

    TransportationCardRecordDetailActivity$1(TransportationCardRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        TransportationCardCancelStandingOrderConfirmMobileInput input = new TransportationCardCancelStandingOrderConfirmMobileInput();
        // Reads the recordOutput that applySavedData stored, and the card's itemValue is the only
        // field this handler sets on the request.
        input.recordedCard = this.activity.recordOutput.itemValue;
        (new AccountDetailNavigator(new WeakReference<>(this.activity))).launch(input, new CancelStandingOrderOutputType(), new TransportationCardRecordDetailActivity$9(this.activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
