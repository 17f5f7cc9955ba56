package com.solrotro.pfm.activity.trans.taxpayment.customs;

import com.solrotro.output.taxpayment.customs.CustomsTaxPaymentDetailOutput;

import java.lang.ref.WeakReference;

import shared.ActivityNavigator;
import shared.ServiceCallback;

/**
 * Success callback for the payment detail request.
 */
final class CustomTaxMultipleSelectionActivity$InstallmentAdapter$1$4 extends ServiceCallback {
    final CustomTaxMultipleSelectionActivity$InstallmentAdapter$1 listener;

    CustomTaxMultipleSelectionActivity$InstallmentAdapter$1$4(CustomTaxMultipleSelectionActivity$InstallmentAdapter$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        final CustomsTaxPaymentDetailOutput output = (CustomsTaxPaymentDetailOutput) result;
        CustomTaxMultipleSelectionActivity activity = this.listener.adapter.activity;
        // The navigator gets the activity through a WeakReference, so a pending callback does not
        // keep it alive.
        ActivityNavigator activityHandler = new ActivityNavigator(new WeakReference<>(activity));
        // Opens the detail route with the service output and no extra parameters.
        activityHandler.navigate("cs//paymnt/customstax/payment/detail", output, null);
    }
}
