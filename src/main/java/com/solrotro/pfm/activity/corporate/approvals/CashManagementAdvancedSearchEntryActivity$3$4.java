/*
 * Handles the vendor picker button in the SFS form. With a company selected, it builds a
 * dealer-list request from that company, records SFS as the calling transaction and launches the
 * vendor selection service. With no company selected, it runs validation on the company selector
 * instead.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.widget.PickerView;
import com.solrotro.pfm.input.corporate.cashmanagement.DealerListMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.CallerTransactionKeys;
import app.core.SessionStore;
import app.core.TransactionLauncher;

final class CashManagementAdvancedSearchEntryActivity$3$4 implements PickerView.OnButtonClickedListener {
    CashManagementAdvancedSearchEntryActivity$3$4(CashManagementAdvancedSearchEntryActivity$3 outer) {
	this.$outer = outer;
    }

    @Override
    public final void onButtonClicked() {
	// The vendor list depends on the company, so the request is only built once a company has been
	// chosen.
	if ($outer.activity.companySelector.getDataObject() != null) {
	    DealerListMobileInput input = new DealerListMobileInput();
	    DTSCompanyListFirmMobileOutput data = (DTSCompanyListFirmMobileOutput) $outer.activity.companySelector.getDataObject();
	    input.mainFirmValue = data.mainFirmNum;
	    input.subFirmValue = data.subFirmNum;
	    // The operation code marks the dealer list request as SFS, matching the caller key stored
	    // below.
	    input.operation = "SFS";
	    input.selectedFirm = data.itemValue;
	    // firstRequest is true on every tap, so each opening of the vendor list starts a fresh
	    // request.
	    input.firstRequest = true;
	    // The caller key is stored in SessionStore before launching, so the vendor selection flow
	    // can tell which search form to return to.
	    SessionStore.put(CallerTransactionKeys.callerTransaction, CallerTransactionKeys.sfsCallerKey);
	    // launchServiceAndFinish calls the vendor selection service with this input and then
	    // finishes the current screen.
	    new TransactionLauncher(new WeakReference<>($outer.activity)).launchServiceAndFinish("cs//common/cmvendorselection2", input, null);
	} else {
	    // With no company chosen, the selector's validate call runs in place of the service call.
	    $outer.activity.companySelector.validate();
	}
    }

    final CashManagementAdvancedSearchEntryActivity$3 $outer;
}
