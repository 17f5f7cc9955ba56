package com.solrotro.pfm.activity.documents;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;

import java.lang.ref.WeakReference;

import app.CreditUtilizationCancelRequest;
import app.PageNavigator;

/**
 * Button handler for the same-day warning dialog. Yes dismisses the dialog and calls the cancel
 * service, with errors handled as a transaction confirm. No only dismisses. Other values are
 * ignored.
 */
final class SameDayWarningListener implements GTDialog.ButtonClickListener {
    final GTDialog dialog;
    final DocumentConfirmReceiver receiver;

    SameDayWarningListener(DocumentConfirmReceiver documentConfirmReceiver, GTDialog gTDialog) {
        this.receiver = documentConfirmReceiver;
        this.dialog = gTDialog;
    }

    @Override
    public final void read(int i) {
        // -1 is the "yes" button, -2 the "no" button.
        if (-1 == i) {
            this.dialog.dismiss();
            CreditUtilizationCancelNwMobileInput creditUtilizationCancelNwMobileInput = new CreditUtilizationCancelNwMobileInput();
            new PageNavigator(new WeakReference(this.receiver.activity)).launchService(creditUtilizationCancelNwMobileInput, new CreditUtilizationCancelRequest(), new CancelConfirmReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        } else if (-2 == i) {
            this.dialog.dismiss();
        }
    }
}
