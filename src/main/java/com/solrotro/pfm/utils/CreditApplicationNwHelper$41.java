package com.solrotro.pfm.utils;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$41 implements View.OnClickListener {
    final BaseActivity activity;

    CreditApplicationNwHelper$41(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * The click is recorded before the isClickAllowed check, so it is logged even when isClickAllowed
     * returns false and no navigation follows.
     */
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (this.activity.isClickAllowed()) {
            new AccountDetailNavigator(new WeakReference(this.activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
        }
    }
}
