/*
 * Handles the yes and no buttons of the same-day warning dialog shown by DocumentConfirmReceiver.
 * Yes closes the dialog and launches the credit utilization cancel service, whose reply goes to
 * CancelConfirmReceiver; no only closes the dialog.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;

import java.lang.ref.WeakReference;

import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.AccountDetailNavigator;

final class SameDayWarningListener implements GTDialog.ButtonListener {
    final GTDialog dialog;
    final DocumentConfirmReceiver receiver;

    SameDayWarningListener(DocumentConfirmReceiver documentConfirmReceiver, GTDialog gTDialog) {
        this.receiver = documentConfirmReceiver;
        this.dialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int i) {
        // -1 is the "yes" button, -2 the "no" button.
        if (-1 == i) {
            // The dialog is dismissed before the service starts; any other button code leaves it
            // open.
            this.dialog.dismiss();
            CreditUtilizationCancelNwMobileInput creditUtilizationCancelNwMobileInput = new CreditUtilizationCancelNwMobileInput();
            // Uses the transaction-confirm error handling behaviour, unlike the default behaviour
            // used by every other launch in this package.
            new AccountDetailNavigator(new WeakReference(this.receiver.activity)).launch(creditUtilizationCancelNwMobileInput, new CreditUtilizationCancelConfirmNwBinding(), new CancelConfirmReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        } else if (-2 == i) {
            this.dialog.dismiss();
        }
    }
}
