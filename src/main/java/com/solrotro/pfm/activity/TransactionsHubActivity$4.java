/*
 * Success callback that casts the service result to StandbyCreditApply1NwMobileOutput and passes
 * it to the navigator for the non-public calculator route. It differs from the public variant only
 * in that route, and the callback itself holds the hub activity strongly.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class TransactionsHubActivity$4 implements ServiceLauncher.SuccessCallback {
	
final TransactionsHubActivity activity;
	
	TransactionsHubActivity$4(TransactionsHubActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onSuccess(BaseOutputBean output) {
		StandbyCreditApply1NwMobileOutput param = (StandbyCreditApply1NwMobileOutput) output;				
		new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate(
				"ig//appl/standbycreditapplicationnw/creditCalculatorGO1", param,  
				false );			
	}
}
