package com.solrotro.android.common.pageinitializationparameters;


public class QrWithdrawNavigationEnrtyPageOutput extends NavigationCommonBasePageOutput {

	public String comeFromQuickAction;

}
