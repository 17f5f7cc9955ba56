/*
 * Drives the confirmation screen's primary button. When the page was opened from the invoice list,
 * it calls a service with an empty input and lets InvoiceOkSuccessCallback store the result and
 * close the screen. From any other origin, it closes at once with RESULT_OK and makes no service
 * call.
 */
package com.solrotro.pfm.activity.trans.swift;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import app.core.InvoiceOkResponseType;
import app.core.AccountDetailNavigator;

final class PrimaryButtonClickListener implements View.OnClickListener {
    final SwiftAddInvoiceOkActivity activity;

    PrimaryButtonClickListener(SwiftAddInvoiceOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // pageParameters and its from field must be non-null here, since equals is called on from.
        if (this.activity.pageParameters.from.equals("SWIFT_INVOICE_LIST_PAGE")) {
            SwiftAddInvoiceOkActivity swiftAddInvoiceOkActivity = this.activity;
            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(swiftAddInvoiceOkActivity));
            transactionLauncher.launch(new BaseGsonInput(), new InvoiceOkResponseType(), new InvoiceOkSuccessCallback(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            // Returning keeps the screen open until the callback finishes it; falling through
            // would close it before the response arrives.
            return;
        }
        SwiftAddInvoiceOkActivity swiftAddInvoiceOkActivity = this.activity;
        swiftAddInvoiceOkActivity.setResult(Activity.RESULT_OK, new Intent());
        swiftAddInvoiceOkActivity.finish();
    }
}
