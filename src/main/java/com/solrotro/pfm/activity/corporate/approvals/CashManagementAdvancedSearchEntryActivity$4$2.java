/*
 * When the user picks an option in the list-type picker dialog, the TFS form's list-type selector
 * shows that option's display text and stores it as its data object.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.pfm.output.common.ComboOutputData;

import app.core.ComboPickerDialog;

final class CashManagementAdvancedSearchEntryActivity$4$2 implements ComboPickerDialog.ComboItemSelectListener {
    CashManagementAdvancedSearchEntryActivity$4$2(CashManagementAdvancedSearchEntryActivity$4 outer) {
	this.$outer = outer;
    }

    @Override
    public final void onItemSelected(int index, Object item) {
	// The selected item must be a ComboOutputData, or this cast throws, so the dialog's list has
	// to hold only that type.
	$outer.activity.listTypeSelector.setValueText(((ComboOutputData) item).getTextItemToShow());
	$outer.activity.listTypeSelector.setDataObject((ComboOutputData) item);
    }

    final CashManagementAdvancedSearchEntryActivity$4 $outer;
}
