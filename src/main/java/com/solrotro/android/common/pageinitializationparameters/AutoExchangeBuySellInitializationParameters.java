package com.solrotro.android.common.pageinitializationparameters;


public class AutoExchangeBuySellInitializationParameters extends NavigationCommonBasePageOutput {

	public boolean fromDocumentApprove;

}
