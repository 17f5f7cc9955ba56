/*
 * Copies the invoice amount, date, number and optional currency from SwiftInvoiceEntryActivity's
 * widgets into an add-invoice request and launches it through AccountDetailNavigator. On success,
 * AddInvoiceSuccessCallback stores the response and closes the entry activity.
 */
package com.solrotro.pfm.activity.trans.swift;

import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestAddInvoiceOkMobileInput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCurrencyMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AddInvoiceResponseType;
import app.core.AccountDetailNavigator;

/**
 * Builds the add-invoice request from the form and sends it only when validateForm()
 * returns true. Otherwise nothing is sent.
 */
final class AddInvoiceClickListener implements View.OnClickListener {
    final SwiftInvoiceEntryActivity activity;

    AddInvoiceClickListener(SwiftInvoiceEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.validateForm()) {
            SwiftRequestAddInvoiceOkMobileInput input = new SwiftRequestAddInvoiceOkMobileInput();
            input.invoiceAmount = this.activity.amountView.getAmount();
            input.invoiceDate = this.activity.datePicker.getValue();
            input.invoiceNo = this.activity.invoiceNoInput.getValue();
            // New invoices are sent unselected.
            input.selected = false;
            // The selector has no data object until CurrencySelectListener sets one, so the
            // currency value stays unset when none was picked.
            SwiftCurrencyMobileOutput selectedCurrency = (SwiftCurrencyMobileOutput) this.activity.currencySelector.getDataObject();
            if (selectedCurrency != null) {
                input.invoiceCurrencyItemValue = selectedCurrency.itemValue;
            }
            SwiftInvoiceEntryActivity swiftInvoiceEntryActivity = this.activity;
            // The navigator gets only a weak reference, so it does not itself keep the activity
            // from being collected.
            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(swiftInvoiceEntryActivity));
            AddInvoiceResponseType addInvoiceResponseType = new AddInvoiceResponseType();
            // The callback holds this listener and reaches the activity through it to set the
            // result and finish.
            AddInvoiceSuccessCallback addInvoiceSuccessCallback = new AddInvoiceSuccessCallback(this);
            // No error callback is passed, so failures are left to the launcher's default
            // error-handling behaviour.
            transactionLauncher.launch(input, addInvoiceResponseType, addInvoiceSuccessCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }
}
