package com.solrotro.android.common.pageinitializationparameters;


public class ETimeDepositAccountMainOrdersInitParameters extends NavigationCommonBasePageOutput {

	public boolean isOrderEdit;

	public boolean isDepositMoney;

	public int tabNumToOpen;

}
