/*
 * Reacts to a choice in the invoice-type picker: the chosen InvoiceTypeMobileOutput becomes the
 * selector's data object, its nameText becomes the shown label, and then access$4300 is called
 * with the activity.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;

import app.core.ComboPickerDialog;

final class BillPaymentAddOrderActivity$1 implements ComboPickerDialog.ComboItemSelectListener {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$1(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i, Object object) {
        // Items of any other type are ignored, so the selector keeps its earlier value and
        // access$4300 is not called.
        if (object instanceof InvoiceTypeMobileOutput) {
            activity.invoiceTypeSelector.setDataObject(object);
            InvoiceTypeMobileOutput invoiceTypeMobileOutput = (InvoiceTypeMobileOutput) object;
            activity.invoiceTypeSelector.setValueText(invoiceTypeMobileOutput.nameText);
            BillPaymentAddOrderActivity.access$4300(activity);
        }
    }
}
