/*
 * When the list-type selector is tapped, focus is cleared from the content layout and the picker
 * dialog built by the SFS success callback is shown.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

final class CashManagementAdvancedSearchEntryActivity$3$3 implements View.OnClickListener {
    CashManagementAdvancedSearchEntryActivity$3$3(CashManagementAdvancedSearchEntryActivity$3 outer) {
	this.$outer = outer;
    }

    @Override
    public final void onClick(View view) {
	// Focus is cleared first, so an open text field loses focus before the dialog appears.
	BaseTransactionActivity.clearFocusOnlyComponents($outer.activity.findViewById(R.id.contentLayout));
	// Uses the dialog stored on the activity, so this listener must only be attached after
	// pickerDialog has been assigned.
	$outer.activity.pickerDialog.show();
    }

    final CashManagementAdvancedSearchEntryActivity$3 $outer;
}
