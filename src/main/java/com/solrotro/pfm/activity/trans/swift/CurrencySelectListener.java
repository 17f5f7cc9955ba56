/*
 * Applies a currency picked in the combo dialog to the invoice form. It sets the selector's text
 * and data object and the amount view's currency, and moves the selected flag from the previously
 * chosen item to the new one.
 */
package com.solrotro.pfm.activity.trans.swift;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCurrencyMobileOutput;

import app.core.ComboPickerDialog;

final class CurrencySelectListener implements ComboPickerDialog.ComboItemSelectListener {
    final SwiftInvoiceEntryActivity activity;

    CurrencySelectListener(SwiftInvoiceEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index, Object dialogItem) {
        // Focus is cleared from the form's content layout before the selection is applied.
        BaseTransactionActivity.clearFocusOnlyComponents(this.activity.findViewById(R.id.contentLayout));
        SwiftCurrencyMobileOutput currencyMobileOutput = (SwiftCurrencyMobileOutput) dialogItem;
        SwiftCurrencyMobileOutput currency = (SwiftCurrencyMobileOutput) this.activity.currencySelector.getDataObject();
        if (currency != null) {
            // Items are compared by trimmed display name. Re-picking the current currency, even
            // with different surrounding spaces, changes nothing and leaves both flags as they
            // are.
            if (!currency.displayName.trim().equals(currencyMobileOutput.displayName.trim())) {
                currency.selected = false;
                currencyMobileOutput.selected = true;
                this.activity.currencySelector.setValueText(currencyMobileOutput.displayName.trim());
                this.activity.currencySelector.setDataObject(currencyMobileOutput);
                this.activity.amountView.setCurrency(currencyMobileOutput.currencyCode);
            }
            // This returns whether or not the currency changed. The code below runs only on the
            // first pick, when there is no previous item to unflag.
            return;
        }
        currencyMobileOutput.selected = true;
        this.activity.currencySelector.setValueText(currencyMobileOutput.displayName.trim());
        this.activity.currencySelector.setDataObject(currencyMobileOutput);
        this.activity.amountView.setCurrency(currencyMobileOutput.currencyCode);
    }
}
