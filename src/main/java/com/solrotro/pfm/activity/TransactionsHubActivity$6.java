/*
 * Success callback for the saving insurance offer query. With at least one offer, it shows the
 * offer list page, passing the result and that route's request code. Otherwise it starts the
 * saving insurance flow at its first step.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListContainerMobileOutput;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;

final class TransactionsHubActivity$6 implements ServiceLauncher.SuccessCallback {
	
final TransactionsHubActivity activity;
	
	TransactionsHubActivity$6(TransactionsHubActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onSuccess(BaseOutputBean output) {
		SavingInsuranceOfferListContainerMobileOutput param = (SavingInsuranceOfferListContainerMobileOutput) output;
		// A null output, a null offer list and an empty offer list are treated alike and start
		// step one directly.
		if(param != null &&
				param.getInsuranceOfferListMobileOutputs() != null &&
				param.getInsuranceOfferListMobileOutputs().size() > 0) {
			new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/insurance/savinginsurance/savinginsuranceofferlist", 
					param, null, NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/savinginsuranceofferlist"));
		} else {
			new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//appl/insurance/savinginsurance/savinginsurancestep1", null);
		}
	}
}
