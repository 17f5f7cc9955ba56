/*
 * Completes the invoice-OK flow after its service call succeeds. The response is stored in
 * SessionStore as the SWIFT invoice list object, and the confirmation activity reached through
 * PrimaryButtonClickListener returns RESULT_OK and finishes.
 */
package com.solrotro.pfm.activity.trans.swift;

import android.app.Activity;
import android.content.Intent;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import app.core.SessionStore;

final class InvoiceOkSuccessCallback implements ServiceLauncher.SuccessCallback {
    final PrimaryButtonClickListener listener;

    InvoiceOkSuccessCallback(PrimaryButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(BaseOutputBean successResponse) {
        // Uses the same key as AddInvoiceSuccessCallback, so either path leaves the latest
        // response under it.
        SessionStore.put("SWIFT_INVOICE_LIST_OBJECT", successResponse);
        SwiftAddInvoiceOkActivity swiftAddInvoiceOkActivity = this.listener.activity;
        swiftAddInvoiceOkActivity.setResult(Activity.RESULT_OK, new Intent());
        swiftAddInvoiceOkActivity.finish();
    }
}
