package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import app.core.ComboPickerDialog;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;


final class InstallmentCreditApplicationEntryActivity$3 implements View.OnClickListener {
    final ComboPickerDialog action;
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$3(InstallmentCreditApplicationEntryActivity activity, ComboPickerDialog setfocusedview) {
        this.activity = activity;
        this.action = setfocusedview;
    }

    /**
     * The click is recorded for analytics even while the activity is STOPPED. Focus and the action
     * only run when it is not.
     */
    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            v.requestFocus();
            this.action.show();
        }
    }
}
