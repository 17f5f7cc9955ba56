/*
 * Selection listener for the secondary combo picker. It clears focus under contentLayout, and for
 * a ComboOutputData item it stores the item on secondaryCombo, shows its displayName, saves its
 * displayValue as selectedComboValue, then dismisses the secondary warning, calls access$7800 and
 * hides secondaryInfoView.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.common.ComboOutputData;

import app.core.ComboPickerDialog;

final class StandbyCreditApplication1NwActivity$9 implements ComboPickerDialog.ComboItemSelectListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$9(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onItemSelected(final int n, final Object o) {
        // Focus is cleared before the type check, so it happens even for items that are then
        // ignored.
        BaseTransactionActivity.clearFocusOnlyComponents(this.activity.findViewById(R.id.contentLayout));
        // Items of any other type, null included, change nothing else.
        if (o instanceof ComboOutputData) {
            this.activity.secondaryCombo.setDataObject(o);
            final ComboOutputData comboOutputData = (ComboOutputData)o;
            this.activity.secondaryCombo.setValueText(comboOutputData.displayName);
            // The visible text is displayName, while displayValue is the value kept in
            // selectedComboValue.
            this.activity.selectedComboValue = comboOutputData.displayValue;
            this.activity.secondaryWarningHelper.dismiss();
            StandbyCreditApplication1NwActivity.access$7800(this.activity);
            // 8 is View.GONE, so the info hint disappears once a choice is made.
            this.activity.secondaryInfoView.setVisibility(8);
        }
    }
}
