package com.solrotro.pfm.utils;

import app.core.PdfTypeKeys;
import app.core.PdfDocumentOpener;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.activity.base.BaseActivity;


/**
 * Opens the STANDBY_CREDIT_APP_TRACKING_PDF entry with null as the second argument. The click is
 * logged even when isClickAllowed returns false.
 */
final class CreditApplicationNwHelper$8 implements View.OnClickListener {
    final BaseActivity val$activity;

    CreditApplicationNwHelper$8(final BaseActivity val$activity) {
        this.val$activity = val$activity;
    }

    @Override
    public final void onClick(final View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (!this.val$activity.isClickAllowed()) {
            return;
        }
        PdfDocumentOpener.getInstance().requestPdf(this.val$activity, null, PdfTypeKeys.standbyCreditAppTrackingPdf);
    }
}
