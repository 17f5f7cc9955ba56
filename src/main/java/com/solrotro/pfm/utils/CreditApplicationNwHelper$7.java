package com.solrotro.pfm.utils;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.activity.base.BaseActivity;

/**
 * Delegates to loadUtilizationForApplication only when isClickAllowed allows it. The click event is recorded either way.
 */
final class CreditApplicationNwHelper$7 implements View.OnClickListener {
    final BaseActivity val$activity;

    CreditApplicationNwHelper$7(final BaseActivity val$activity) {
        this.val$activity = val$activity;
    }

    @Override
    public final void onClick(final View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (!this.val$activity.isClickAllowed()) {
            return;
        }
        CreditApplicationNwHelper.loadUtilizationForApplication(this.val$activity);
    }
}
