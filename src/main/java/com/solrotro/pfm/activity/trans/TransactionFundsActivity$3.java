/*
 * Selection listener for the founder combo. It acts only on ComboOutputData items and ignores any
 * other item type.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.pfm.output.common.ComboOutputData;

import app.core.ComboPickerDialog;

final class TransactionFundsActivity$3 implements ComboPickerDialog.ComboItemSelectListener {
    final         TransactionFundsActivity activity;

    TransactionFundsActivity$3(TransactionFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        if(item instanceof ComboOutputData) {
            // The combo's data object and display text are updated on every pick, even when the
            // same founder is picked again.
            this.activity.founderCombo.setDataObject(item);
            ComboOutputData founder = (ComboOutputData)item;
            this.activity.founderCombo.setValueText(founder.displayName);
            // equals is called on the picked founder, so a null stored founder counts as a change.
            // Re-picking an equal founder skips onFounderChanged.
            if(!founder.equals(this.activity.selectedFounder)) {
                this.activity.selectedFounder = founder;
                TransactionFundsActivity.onFounderChanged(this.activity);
            }
        }

    }
}
