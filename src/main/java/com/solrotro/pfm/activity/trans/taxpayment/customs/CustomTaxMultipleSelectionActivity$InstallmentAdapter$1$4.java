/*
 * Receives the payment detail service response for a tapped installment and opens the detail page
 * with it.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import com.solrotro.output.taxpayment.customs.CustomsTaxPaymentDetailOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import o.ServiceResponseCallback;

final class CustomTaxMultipleSelectionActivity$InstallmentAdapter$1$4 extends ServiceResponseCallback {
    final CustomTaxMultipleSelectionActivity$InstallmentAdapter$1 listener;

    CustomTaxMultipleSelectionActivity$InstallmentAdapter$1$4(CustomTaxMultipleSelectionActivity$InstallmentAdapter$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        // The cast assumes the service delivers a CustomsTaxPaymentDetailOutput; any other result
        // type throws ClassCastException.
        final CustomsTaxPaymentDetailOutput output = (CustomsTaxPaymentDetailOutput) result;
        CustomTaxMultipleSelectionActivity activity = this.listener.adapter.activity;
        AccountDetailNavigator activityHandler = new AccountDetailNavigator(new WeakReference<>(activity));
        // The same route string names the target page and looks up its request code, so the two
        // must be changed together.
        activityHandler.navigateToPage("cs//paymnt/customstax/payment/detail", output, null, core.NavigationTarget.findRequestCode("cs//paymnt/customstax/payment/detail"));
    }
}
