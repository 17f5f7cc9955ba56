/*
 * Handles a pick from the rent type combo dialog by storing the chosen item on the activity's rent
 * type selector.
 */
package com.solrotro.pfm.activity.trans;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;


final class QuickMoneyTransferNewRecordActivity$9 implements ComboPickerDialog.ComboItemSelectListener {
    final QuickMoneyTransferNewRecordActivity activity;

    QuickMoneyTransferNewRecordActivity$9(QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity) {
        this.activity = quickMoneyTransferNewRecordActivity;
    }

    public final void onItemSelected(int i, Object obj) {
        // Objects of any other type are ignored, and the position i is never used.
        if (obj instanceof RentTypeMobileOutput) {
            this.activity.clearContentFocus();
            RentTypeMobileOutput rentTypeMobileOutput = (RentTypeMobileOutput) obj;
            this.activity.rentTypeSelector.setDataObject(rentTypeMobileOutput);
            // The selector keeps the whole output as its data object but displays only its
            // explanation text.
            this.activity.rentTypeSelector.setValueText(rentTypeMobileOutput.explanation);
        }
    }
}
