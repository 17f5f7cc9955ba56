/*
 * Handles a pick in the transaction type dialog by copying the chosen option into the activity's
 * type selector as its data object, its text and its index. The stored index is what
 * updateTransactionTypeLabels later uses to refresh the shown text when the account currency
 * changes.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.activities;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class ExchangeBuySellActivitiesEntryActivity$1 implements ComboPickerDialog.ComboItemSelectListener {
    final ExchangeBuySellActivitiesEntryActivity this$0;

    ExchangeBuySellActivitiesEntryActivity$1(ExchangeBuySellActivitiesEntryActivity exchangeBuySellActivitiesEntryActivity) {
        this.this$0 = exchangeBuySellActivitiesEntryActivity;
    }

    @Override
    public final void onItemSelected(int i, Object obj) {
        ComboOutputData comboOutputData = (ComboOutputData) obj;
        ExchangeBuySellActivitiesEntryActivity.getTransactionTypeSelector(this.this$0).setDataObject(comboOutputData);
        ExchangeBuySellActivitiesEntryActivity.getTransactionTypeSelector(this.this$0).setValueText(comboOutputData.displayName);
        // Without this index, later label refreshes would skip the selector and leave stale text.
        ExchangeBuySellActivitiesEntryActivity.getTransactionTypeSelector(this.this$0).setSelectedIndex(i);
    }
}
