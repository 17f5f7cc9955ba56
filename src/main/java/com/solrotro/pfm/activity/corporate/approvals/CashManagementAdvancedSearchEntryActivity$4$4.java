/*
 * Handles the vendor picker button in the TFS form. It builds a dealer-list request from the
 * selected company, records TFS as the calling transaction and launches the vendor selection
 * service.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.widget.PickerView;
import com.solrotro.pfm.input.corporate.cashmanagement.DealerListMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.CallerTransactionKeys;
import app.core.SessionStore;
import app.core.TransactionLauncher;

final class CashManagementAdvancedSearchEntryActivity$4$4 implements PickerView.OnButtonClickedListener {
    CashManagementAdvancedSearchEntryActivity$4$4(CashManagementAdvancedSearchEntryActivity$4 outer) {
	this.$outer = outer;
    }

    @Override
    public final void onButtonClicked() {
	DealerListMobileInput input = new DealerListMobileInput();
	DTSCompanyListFirmMobileOutput data = (DTSCompanyListFirmMobileOutput) $outer.activity.companySelector.getDataObject();
	// With no company chosen, the tap just returns. Unlike the SFS listener, no validation runs on
	// the company selector.
	if (data == null) {
	    return;
	}
	input.mainFirmValue = data.mainFirmNum;
	input.subFirmValue = data.subFirmNum;
	// The operation code marks the request as TFS, matching the caller key stored in SessionStore
	// below.
	input.operation = "TFS";
	input.selectedFirm = data.itemValue;
	input.firstRequest = true;
	// Stored before launching, so the vendor selection flow knows the TFS form started it.
	SessionStore.put(CallerTransactionKeys.callerTransaction, CallerTransactionKeys.tfsCallerKey);
	// Calls the vendor selection service with the request and then finishes the current screen.
	new TransactionLauncher(new WeakReference<>($outer.activity)).launchServiceAndFinish("cs//common/cmvendorselection3", input, null);
    }

    final CashManagementAdvancedSearchEntryActivity$4 $outer;
}
