/*
 * Click listener around a setFocusedView action. Every click is passed to collectButtonClickEvent
 * first. The action's read runs only while the activity's getMediaUri status is not STOPPED.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

import o.setFocusedView;

final class InstallmentCreditApplicationEntryActivity$3 implements View.OnClickListener {
    final setFocusedView action;
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$3(InstallmentCreditApplicationEntryActivity activity, setFocusedView setfocusedview) {
        this.activity = activity;
        this.action = setfocusedview;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        // A click that arrives after the activity is STOPPED is still recorded but does nothing
        // else.
        if (this.activity.getMediaUri != ActivityStatus.STOPPED) {
            // The view takes focus before read runs.
            v.requestFocus();
            this.action.read();
        }
    }
}
