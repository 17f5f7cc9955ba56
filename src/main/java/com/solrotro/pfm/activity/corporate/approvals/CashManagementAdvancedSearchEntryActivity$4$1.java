/*
 * Opens the company selection page for the TFS variant when the company selector is tapped. It
 * passes the selector's current company list and selection, tagged with the TFS caller key.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;

import java.lang.ref.WeakReference;

import app.core.CallerTransactionKeys;
import app.core.RouteRegistry;
import app.core.TransactionLauncher;

final class CashManagementAdvancedSearchEntryActivity$4$1 implements View.OnClickListener {
    CashManagementAdvancedSearchEntryActivity$4$1(CashManagementAdvancedSearchEntryActivity$4 outer) {
	this.$outer = outer;
    }

    @Override
    public final void onClick(View view) {
	// Read at tap time, so the list passed on is whatever the TFS success callback last set as the
	// company data source.
	DTSCompanyListFirmMobileModelOutput companyList = (DTSCompanyListFirmMobileModelOutput) $outer.activity.companySelector.getDataSource();
	CMCompanySelectionPageInitializationParameters action = new CMCompanySelectionPageInitializationParameters();
	action.dataSource = companyList;
	action.dataObject = $outer.activity.companySelector.getDataObject();
	// The TFS caller key tells the selection page which transaction started it, so its result
	// returns to this form.
	action.callerTransaction = CallerTransactionKeys.tfsCallerKey;
	// The same route string is used to navigate and to look up the request code that the returned
	// result carries.
	new TransactionLauncher(new WeakReference<>($outer.activity)).navigateToPage("cs//common/cmcompanyselection6", action, null, RouteRegistry.findRequestCode("cs//common/cmcompanyselection6"));
    }

    final CashManagementAdvancedSearchEntryActivity$4 $outer;
}
