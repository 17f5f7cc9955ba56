/*
 * On a successful add-invoice call, saves the response in SessionStore under the SWIFT invoice
 * list key, then returns RESULT_OK and finishes the entry activity reached through the click
 * listener.
 */
package com.solrotro.pfm.activity.trans.swift;

import android.app.Activity;
import android.content.Intent;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import app.core.SessionStore;

final class AddInvoiceSuccessCallback implements ServiceLauncher.SuccessCallback {
    final AddInvoiceClickListener listener;

    AddInvoiceSuccessCallback(AddInvoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(BaseOutputBean successResponse) {
        // The response travels through the session store, and the result intent carries no extras.
        SessionStore.put("SWIFT_INVOICE_LIST_OBJECT", successResponse);
        Intent intent = new Intent();
        this.listener.activity.setResult(Activity.RESULT_OK, intent);
        this.listener.activity.finish();
    }
}
