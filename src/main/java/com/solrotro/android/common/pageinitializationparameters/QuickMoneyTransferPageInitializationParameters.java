/*
 * Start values for a quick money transfer page: a record value, transfer and process types, a
 * search text, two behaviour flags, and the recorded transfer with its container.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.RecordedMoneyTransferContainerOutput;

public class QuickMoneyTransferPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String recordItemValue;
	
	public String transferType;
	
	/**
	 * Starts as an empty string rather than null until a caller sets it.
	 */
	public String searchValue = "";

	public String processType;

	public boolean clientSideSearch = false;
	
	public boolean openWithActivityResult = false;

	public RecordedMoneyTransferMobileOutput recordedMoneyTransferMobileOutput;
	
	public RecordedMoneyTransferContainerOutput container;

}
