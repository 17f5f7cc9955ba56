package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class MoneyTransferSpoDetailOrderPageOutput extends NavigationCommonBasePageOutput {

	public String flexibleOrderDetail;

	public String isEftPage;

}
