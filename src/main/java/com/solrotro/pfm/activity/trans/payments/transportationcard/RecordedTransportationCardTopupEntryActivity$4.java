/*
 * Handles the buttons of the commission warning dialog that $8 shows when the amount exceeds the
 * single transfer limit.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import com.solrotro.android.dialog.GTDialog;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

final class RecordedTransportationCardTopupEntryActivity$4 implements GTDialog.ButtonListener {

    final RecordedTransportationCardTopupEntryActivity activity;
    final GTDialog dialog;

    RecordedTransportationCardTopupEntryActivity$4(RecordedTransportationCardTopupEntryActivity activity, GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int i) {
        // Button -2 dismisses the dialog, clears singleAccountCreditUsed and leaves the user on
        // the entry screen. Button -1 dismisses it and opens the confirm screen with the stored
        // confirm output. Any other value is ignored.
        if (i == -2) {
            activity.singleAccountCreditUsed = null;
            dialog.dismiss();
        } else if (i == -1) {
            dialog.dismiss();
            new AccountDetailNavigator(new WeakReference<>(activity))
                    .openTransactionConfirm(RowTypeConstants.transportationCardTopup, activity.transportationCardTopupConfirmOutput);
        }
    }
}
