package com.solrotro.android.common.pageinitializationparameters;


public class ProfileInitializationParameters extends NavigationCommonBasePageOutput {

	public String initializationType;

	public String customerName;

	public String userCustomerName;

	public boolean showCorporate;

	public boolean showPersonal;

}
