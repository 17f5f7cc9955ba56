/*
 * Sends the confirm activity straight back through navigateBack when clicked, with no dialog and
 * no check of the view.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

final class OnSubmitClickListener implements View.OnClickListener {
    final TransactionConfirmActivity activity;

    OnSubmitClickListener(TransactionConfirmActivity transactionconfirmactivity) {
        activity = transactionconfirmactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.navigateBack();
    }
}
