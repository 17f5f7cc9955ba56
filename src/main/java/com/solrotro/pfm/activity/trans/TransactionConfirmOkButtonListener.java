package com.solrotro.pfm.activity.trans;

import android.view.View;

/**
 * The highlighted OK button of the confirmation: it does what the page's "save" link does.
 */
final class TransactionConfirmOkButtonListener implements View.OnClickListener {
    final TransactionConfirmActivity activity;

    TransactionConfirmOkButtonListener(TransactionConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TransactionConfirmActivity.onSaveClicked(activity);
    }
}
