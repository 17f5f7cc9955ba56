/*
 * Success callback for the confirm request sent by onSubmit: it casts the service result to the
 * standing-order confirm output and hands it, with the setup row type, to AccountDetailNavigator
 * to open the transaction confirm screen.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardChangeStandingOrderConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

final class TransportationCardSetupStandingOrderEntryActivity$8 implements ServiceLauncher.SuccessCallback {
    final TransportationCardSetupStandingOrderEntryActivity activity;
    TransportationCardSetupStandingOrderEntryActivity$8(TransportationCardSetupStandingOrderEntryActivity transportationCardSetupStandingOrderEntryActivity) {
        activity = transportationCardSetupStandingOrderEntryActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseoutputbean) {
        // A null result is ignored, leaving the user on the entry screen.
        if (baseoutputbean != null) {
            TransportationCardChangeStandingOrderConfirmMobileOutput output = (TransportationCardChangeStandingOrderConfirmMobileOutput) baseoutputbean;
            // The navigator holds the activity only through a WeakReference.
            new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(RowTypeConstants.transportationCardSetupStandingOrder, output);
        }
    }
}
