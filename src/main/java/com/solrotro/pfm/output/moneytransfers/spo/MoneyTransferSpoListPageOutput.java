package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class MoneyTransferSpoListPageOutput extends NavigationCommonBasePageOutput {

	public boolean isEftPage;

	public String sendingPaymentListMobileItemValue;

	public boolean buttonsVisible;

}
