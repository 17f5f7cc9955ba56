/*
 * Holds the checkbook entry input and the transaction account that a checkbook list page starts
 * from, alongside the inherited navigation state.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.CheckbooksEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

public class MyCheckBooksListPageOutput extends NavigationCommonBasePageOutput {
	
	public CheckbooksEntryMobileInput pageInput;
	public TransAccountMobileOutput account;
	
}
