/*
 * Applies a rent type chosen in the combo picker to the rent-payment picker. Its explanation
 * becomes the label, and the item becomes the data object that onSubmit and the fee request read.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;

import app.core.ComboPickerDialog;

final class MoneyTransferToAccountActivity$7 implements ComboPickerDialog.ComboItemSelectListener {
    final MoneyTransferToAccountActivity owner;

    MoneyTransferToAccountActivity$7(final MoneyTransferToAccountActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(final int preItemSelected, final Object itemSelected) {
        // A selection of any other type is ignored.
        if (itemSelected instanceof RentTypeMobileOutput) {
            final RentTypeMobileOutput selectedRent = (RentTypeMobileOutput) itemSelected;
            this.owner.rentPaymentPicker.setLabelText(selectedRent.explanation);
            this.owner.rentPaymentPicker.setDataObject(selectedRent);
            // Focus is cleared from the root view after the pick.
            this.owner.rootView.clearFocus();
        }
    }
}
