/*
 * Dialog button listener that keeps a reference to the paramatik entry activity and, for any
 * button index, dismisses that activity's dialog field, so the field must be set before a click
 * arrives.
 */
package com.solrotro.pfm.activity.trans.publicpage;

import com.solrotro.android.dialog.GTDialog;

public final class PublicParamatikWithdrawAndDepositMoneyEntryActivity$1 implements GTDialog.ButtonClickListener {
    final PublicParamatikWithdrawAndDepositMoneyEntryActivity val$activity;

    public PublicParamatikWithdrawAndDepositMoneyEntryActivity$1(PublicParamatikWithdrawAndDepositMoneyEntryActivity paramatikWithdrawAndDepositMoneyEntryActivity) {
        this.val$activity = paramatikWithdrawAndDepositMoneyEntryActivity;
    }

    @Override
    public final void onClick(int i) {
        this.val$activity.dialog.dismiss();
    }
}
