/*
 * Opens the company selection page for the SFS variant when the company selector is tapped. It
 * passes the selector's current company list and selection, tagged with the SFS caller key.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;

import java.lang.ref.WeakReference;

import app.core.CallerTransactionKeys;
import app.core.RouteRegistry;
import app.core.TransactionLauncher;

final class CashManagementAdvancedSearchEntryActivity$3$1 implements View.OnClickListener {
    CashManagementAdvancedSearchEntryActivity$3$1(CashManagementAdvancedSearchEntryActivity$3 outer) {
	this.$outer = outer;
    }

    @Override
    public final void onClick(View view) {
	// Read at tap time, so the list passed on is whatever the SFS success callback last set as the
	// data source.
	DTSCompanyListFirmMobileModelOutput companyList = (DTSCompanyListFirmMobileModelOutput) $outer.activity.companySelector.getDataSource();
	CMCompanySelectionPageInitializationParameters action = new CMCompanySelectionPageInitializationParameters();
	action.dataSource = companyList;
	action.dataObject = $outer.activity.companySelector.getDataObject();
	// The SFS caller key tells the selection page which transaction started it, so it can route
	// its result back to this search form.
	action.callerTransaction = CallerTransactionKeys.sfsCallerKey;
	// The route string is also used to look up the request code, so the returned result can be
	// matched to this page.
	new TransactionLauncher(new WeakReference<>($outer.activity)).navigateToPage("cs//common/cmcompanyselection5", action, null, RouteRegistry.findRequestCode("cs//common/cmcompanyselection5"));
    }

    final CashManagementAdvancedSearchEntryActivity$3 $outer;
}
