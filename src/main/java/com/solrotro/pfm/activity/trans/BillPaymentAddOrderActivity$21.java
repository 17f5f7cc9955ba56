/*
 * Reacts to a choice in the collection-type picker: the chosen BillCollectionTypeMobileOutput
 * becomes the selector's data object and label, and is then passed with the activity to
 * access$5800.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.pfm.output.payments.recordedbills.BillCollectionTypeMobileOutput;

import app.core.ComboPickerDialog;

final class BillPaymentAddOrderActivity$21 implements ComboPickerDialog.ComboItemSelectListener {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$21(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        // Items of any other type are ignored, so neither the selector nor access$5800 is touched.
        if (item instanceof BillCollectionTypeMobileOutput) {
            activity.collectionTypeSelector.setDataObject(item);
            BillCollectionTypeMobileOutput collectionType = (BillCollectionTypeMobileOutput) item;
            activity.collectionTypeSelector.setValueText(collectionType.nameText);
            BillPaymentAddOrderActivity.access$5800(activity, collectionType);
        }
    }
}
