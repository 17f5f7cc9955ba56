/*
 * Success callback for the postpone-statement entry query, using the captured navigator to choose
 * between two pages. If past operations exist, it shows them. Otherwise it builds an entry
 * container and opens the entry page.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryInitializationContainer;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementPastOperationsMobileContainerOutput;

import app.core.InstallmentCardChecks;
import app.core.AccountDetailNavigator;

final class TransactionsHubActivity$7 implements ServiceLauncher.SuccessCallback {

	final TransactionsHubActivity activity;
	/**
	 * Supplied by the creator and reused for both routes, rather than creating a new navigator on
	 * each call.
	 */
	final AccountDetailNavigator launcher;
	
	TransactionsHubActivity$7(TransactionsHubActivity activity, AccountDetailNavigator launcher) {
		this.activity = activity;
		this.launcher = launcher;
	}
	
	@Override
	public final void onSuccess(BaseOutputBean output) {
		PostponeStatementEntryMobileOutput entryOutput = (PostponeStatementEntryMobileOutput) output;
		if (entryOutput.hasAnyPastOperation) {
			// The past-operations container gets the hub's card output from initialParameters
			// before it is passed on. This line throws if postponeStatementPastOperations is null.
			entryOutput.postponeStatementPastOperations.cardOutput = activity.initialParameters.transCardOutput;
			PostponeStatementPastOperationsMobileContainerOutput pastOpOutput = 
					entryOutput.postponeStatementPastOperations;
			launcher.launchServiceOrNavigate("cs//crds/postponeStatement/pastoperations", pastOpOutput, false);
		} else {
			String entryInput = InstallmentCardChecks.flagE;
			// The entry container pairs InstallmentCardChecks.flagE with the hub's card output,
			// and it also carries the fetched entry output.
			PostponeStatementEntryInitializationContainer entryIO = new PostponeStatementEntryInitializationContainer(entryInput, 
					activity.initialParameters.transCardOutput);
			entryIO.entryOutput = entryOutput;
			launcher.launchServiceOrNavigate( "cs//crds/postponeStatement/entry", entryIO, false);
		}
	}
	
}
