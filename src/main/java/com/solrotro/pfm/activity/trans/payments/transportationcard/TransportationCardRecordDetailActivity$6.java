/*
 * Handles a tap on the delete-card footer button, which setupItems attaches in every case. It
 * builds a delete-card-record confirm request for the shown card and launches it through
 * AccountDetailNavigator with DeleteCardOutputType and default error handling. On success,
 * TransportationCardRecordDetailActivity$7 opens the delete confirm page.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.AccountDetailNavigator;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardDeleteCardRecordConfirmMobileInput;

import java.lang.ref.WeakReference;

import app.core.DeleteCardOutputType;

final class TransportationCardRecordDetailActivity$6 implements View.OnClickListener {
    final TransportationCardRecordDetailActivity activity;

    TransportationCardRecordDetailActivity$6(TransportationCardRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        TransportationCardDeleteCardRecordConfirmMobileInput input = new TransportationCardDeleteCardRecordConfirmMobileInput();
        // The card is identified only by recordOutput.itemValue, which applySavedData must have
        // set.
        input.recordedCard = this.activity.recordOutput.itemValue;
        (new AccountDetailNavigator(new WeakReference<>(this.activity))).launch(input, new DeleteCardOutputType(), new TransportationCardRecordDetailActivity$7(this.activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
