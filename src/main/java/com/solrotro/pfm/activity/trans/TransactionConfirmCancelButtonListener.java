package com.solrotro.pfm.activity.trans;

import android.view.View;

/**
 * The cancel button of the confirmation: the page closes and the transaction is not sent.
 */
final class TransactionConfirmCancelButtonListener implements View.OnClickListener {
    final TransactionConfirmActivity activity;

    TransactionConfirmCancelButtonListener(TransactionConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
