/*
 * Success callback after a fund buy/sell documents control. When the result lists documents, it
 * opens the update-documents page with that route's request code; otherwise it goes straight to
 * the fund buy/sell entry.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.investments.fund.FundBuySellDocumentsControlMobileOutput;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;

final class TransactionsHubActivity$5 implements ServiceLauncher.SuccessCallback {
	
final TransactionsHubActivity activity;
	
	TransactionsHubActivity$5(TransactionsHubActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onSuccess(BaseOutputBean output) {
		FundBuySellDocumentsControlMobileOutput param = (FundBuySellDocumentsControlMobileOutput) output;
		// A null output, a null list and an empty list all lead to the entry. One or more
		// documents, for example a list of size 1, leads to the update page.
		if( param != null && param.getDocumentsList() != null && param.getDocumentsList().size() > 0 ){
			new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//invst/fundbuysell/updatedocuments", 
					param, null, NavigationTarget.findRequestCode("cs//invst/fundbuysell/updatedocuments"));
		} else {
			new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//invst/fundbuysell/entry", null);
		}
	}
}
