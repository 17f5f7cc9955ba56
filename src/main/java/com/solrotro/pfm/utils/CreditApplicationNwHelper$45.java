/*
 * Click handler that moves from a retracted credit to the standby credit close entry page. After
 * logging the click and passing the isClickAllowed gate, it builds a close entry input from the
 * captured list output and hands it to AccountDetailNavigator.launchServiceAndFinish with no
 * output bean.
 */
package com.solrotro.pfm.utils;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCloseEntryNwMobileInput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$45 implements View.OnClickListener {
    final BaseActivity val$activity;
    final CreditAccountsListNewMobileOutput val$output;

    CreditApplicationNwHelper$45(final BaseActivity val$activity, final CreditAccountsListNewMobileOutput val$output) {
        this.val$activity = val$activity;
        this.val$output = val$output;
    }

    @Override
    public final void onClick(final View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // The click is logged before this check, so it is counted even when isClickAllowed stops the
        // navigation.
        if (!this.val$activity.isClickAllowed()) {
            return;
        }
        final StandbyCreditCloseEntryNwMobileInput standbyCreditCloseEntryNwMobileInput = new StandbyCreditCloseEntryNwMobileInput();
        // The selected credit is the list output's itemValue, read when the click happens rather
        // than when the listener was built.
        standbyCreditCloseEntryNwMobileInput.selectedCredit = this.val$output.itemValue;
        // Every input built by this listener has fromRetract set to true.
        standbyCreditCloseEntryNwMobileInput.fromRetract = true;
        final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this.val$activity));
        launcher.launchServiceAndFinish("cs//appl/standbycreditclosenw/entry", (BaseInputBean)standbyCreditCloseEntryNwMobileInput, (BaseOutputBean)null);
    }
}
